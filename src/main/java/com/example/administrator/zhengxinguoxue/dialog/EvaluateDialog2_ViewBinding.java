/*
 * Connects an EvaluateDialog2 to the views under a root view. It fills each bound field by id and
 * sends clicks on the close and send views to onViewClicked. unbind clears all of it and must not
 * run twice.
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

public class EvaluateDialog2_ViewBinding<T extends EvaluateDialog2> implements Unbinder {
    /**
     * Cleared to null by unbind, which marks the bindings as released.
     */
    protected T target;

    /**
     * These views are kept so that their click listeners can be removed on unbind.
     */
    private View ivCloseView;
    private View btSendView;

    @UiThread
    public EvaluateDialog2_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", TextView.class);
        ivCloseView = view;
        // The debouncing listener ignores repeat clicks until the main thread has handled the
        // previous one.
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
        // Calling unbind again throws here instead of touching views that are already cleared.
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

        // Listeners are removed so that later clicks cannot reach the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btSendView.setOnClickListener(null);
        btSendView = null;

        this.target = null;
    }
}
