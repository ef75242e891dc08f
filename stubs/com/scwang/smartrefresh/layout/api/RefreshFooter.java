/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the view shown below the content while loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows whether all data has been loaded. */
    void setNoMoreData(boolean noMoreData);
}
