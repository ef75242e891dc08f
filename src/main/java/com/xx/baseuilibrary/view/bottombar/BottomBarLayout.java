/*
 * The bottom tab bar of the module homes (takeout, mall, group): a row of BottomBarItem children.
 * A tap on a tab asks the listener; unless it answers false, that tab becomes the selected one.
 */
package com.xx.baseuilibrary.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        Boolean onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private int currentPosition;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final BottomBarItem item = (BottomBarItem) child;
                final int position = items.size();
                items.add(item);
                item.setOnClickListener(v -> select(item, position));
            }
        }
        updateTabState(currentPosition);
    }

    private void select(BottomBarItem item, int position) {
        Boolean result = onItemSelectedListener == null ? Boolean.TRUE
                : onItemSelectedListener.onItemSelected(item, currentPosition, position);
        if (!Boolean.FALSE.equals(result)) {
            updateTabState(position);
        }
    }

    /** Marks the tab at position selected and the others not. */
    public void updateTabState(int position) {
        currentPosition = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
