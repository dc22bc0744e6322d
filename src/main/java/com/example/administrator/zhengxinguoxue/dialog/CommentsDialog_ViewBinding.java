/*
 * Connects a CommentsDialog to the views under a root view. It assigns each bound field by id and
 * routes clicks on the close and send views to onViewClicked. unbind undoes all of this and may be
 * called only once.
 */
package com.example.administrator.zhengxinguoxue.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsDialog_ViewBinding<T extends CommentsDialog> implements Unbinder {
    /**
     * Null once unbind has run; a second unbind uses this to detect the repeat.
     */
    protected T target;

    /**
     * These clickable views are held so that unbind can remove their listeners.
     */
    private View ivCloseView;
    private View btSendView;

    @UiThread
    public CommentsDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", TextView.class);
        ivCloseView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
        // has processed the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
        target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
        target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
        btSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
        target.sView = Utils.findRequiredViewAsType(source, R.id.s_view, "field 'sView'", NestedScrollView.class);
        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivClose = null;
        target.rvEvaluate = null;
        target.etEvaluate = null;
        target.btSend = null;
        target.rlNull = null;
        target.tvView = null;
        target.sView = null;
        target.srlView = null;

        // Removing the listeners stops clicks from reaching the dialog after unbinding.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btSendView.setOnClickListener(null);
        btSendView = null;

        this.target = null;
    }
}
