/*
 * Requests the next page when scrolling stops at the end of a list. On each idle state, it calls
 * onLoadMore() if the last item is visible and the list holds more items than getLimit().
 */
package com.xx.baseuilibrary.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewScrollListener : RecyclerView.OnScrollListener(), ILoadMore {
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The layout manager is read on the first idle event and kept afterwards.
            if (mLayoutManager == null) {
                mLayoutManager = recyclerView.layoutManager
            }

            // Grid is tested first because it extends LinearLayoutManager. Both branches apply the
            // same rule, and other manager types never load.
            if (mLayoutManager is GridLayoutManager) {
                val gl = mLayoutManager as GridLayoutManager
                // With a limit of 10 and 15 items, a last visible position of 14 triggers a load.
                // With exactly 10 items, nothing happens.
                if (gl.itemCount > getLimit() && gl.findLastVisibleItemPosition() == gl.itemCount - 1) {
                    onLoadMore()
                }
            } else if (mLayoutManager is LinearLayoutManager) {
                val ll = mLayoutManager as LinearLayoutManager
                if (ll.itemCount > getLimit() && ll.findLastVisibleItemPosition() == ll.itemCount - 1) {
                    onLoadMore()
                }
            }
        }
    }
}
