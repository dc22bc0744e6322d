/*
 * Stand-in for com.jwenfeng.library.pulltorefresh.PullToRefreshLayout (not served here): a plain
 * container around its list; a drag down while the list is at its top calls refresh(), a drag up
 * at its end calls loadMore(), each until the matching finish call.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener listener;
    private boolean refreshing;
    private boolean loading;
    private float startY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    /** Takes over a drag the list can't follow: down at its top, up at its end. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = e.getY();
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pull(e) != 0;
    }

    /** Releasing such a drag refreshes or loads more. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int pull = e.getActionMasked() == MotionEvent.ACTION_UP ? pull(e) : 0;
        if (pull > 0 && !refreshing && listener != null) {
            refreshing = true;
            listener.refresh();
        } else if (pull < 0 && !loading && listener != null) {
            loading = true;
            listener.loadMore();
        }
        return true;
    }

    /** 1 for a drag down at the list's top, -1 for a drag up at its end, else 0. */
    private int pull(MotionEvent e) {
        float dy = e.getY() - startY;
        View list = getChildAt(0);
        if (list == null || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return 0;
        }
        return dy > 0 ? (list.canScrollVertically(-1) ? 0 : 1) : (list.canScrollVertically(1) ? 0 : -1);
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }
}
