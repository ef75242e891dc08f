/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the view shown above the content while pulling down. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
