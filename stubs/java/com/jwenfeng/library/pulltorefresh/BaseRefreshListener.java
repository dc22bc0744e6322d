/* Stand-in for com.jwenfeng.library.pulltorefresh.BaseRefreshListener (PullToRefreshLayout is not served here). */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
