/* Replacement for StickyHeaderLayout of GroupedRecyclerViewAdapter 2.x (com.donkingliang.groupedadapter.widget):
 * the frame that keeps the current group's header pinned over its RecyclerView. Here a plain FrameLayout
 * around the list; setSticky only records the setting. */
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyHeaderLayout extends FrameLayout {
    private boolean sticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSticky() {
        return sticky;
    }
}
