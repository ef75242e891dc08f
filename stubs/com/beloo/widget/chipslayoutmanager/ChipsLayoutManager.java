/* Replacement for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): lays items left to
   right and wraps them into new rows, by way of flexbox's FlexboxLayoutManager (row, wrap). */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class ChipsLayoutManager extends FlexboxLayoutManager {
    private ChipsLayoutManager(Context context) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(context);
        }
    }
}
