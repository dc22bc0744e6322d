/*
 * Stand-in for com.jwenfeng.library.pulltorefresh.PullToRefreshLayout (not served here): a plain
 * container around its list; a pull down calls refresh(), a pull up at the end calls loadMore(),
 * each until the matching finish call.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener listener;
    private boolean refreshing;
    private boolean loading;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    /** The user pulled the list down. */
    public void pullDown() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.refresh();
        }
    }

    /** The user pulled up at the end of the list. */
    public void pullUp() {
        if (!loading && listener != null) {
            loading = true;
            listener.loadMore();
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }
}
