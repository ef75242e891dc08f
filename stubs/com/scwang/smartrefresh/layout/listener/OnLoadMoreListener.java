/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): called when the next page should be loaded (pull up, or the list scrolled to its end). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
