/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): called when the user pulls down far enough and releases. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
