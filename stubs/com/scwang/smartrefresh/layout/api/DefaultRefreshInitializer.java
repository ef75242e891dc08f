/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): sets up every new SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
