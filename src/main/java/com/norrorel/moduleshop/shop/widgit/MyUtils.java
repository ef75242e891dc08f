/*
 * Scrolls a RecyclerView toward an adapter position, measured from the middle of the visible
 * range.
 */
package com.norrorel.moduleshop.shop.widgit;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyUtils {
    public static void moveToMiddle(RecyclerView recyclerView, int position) {
        // Needs a LinearLayoutManager or the cast throws; visible positions 10 to 16 give m 13.
        int m = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) / 2;
        int move = position - m;

        if (move < 0) {
            move = -move;
        }

        // A gap at least as large as the attached child count jumps straight there; otherwise it
        // scrolls by the top of child index move, negated when the target is above the midpoint.
        if (move >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(position);
        } else if (position < m) {
            recyclerView.scrollBy(0, -recyclerView.getChildAt(move).getTop());
        } else {
            recyclerView.scrollBy(0, recyclerView.getChildAt(move).getTop());
        }
    }
}
