/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): both refresh and load-more callbacks in one object. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
