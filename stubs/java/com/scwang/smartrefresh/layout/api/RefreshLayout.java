/* Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout is not served here). */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    RefreshLayout finishLoadMore();

    ViewGroup getLayout();
}
