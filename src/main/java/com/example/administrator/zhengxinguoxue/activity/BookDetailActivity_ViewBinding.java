/*
 * Connects BookDetailActivity to its layout with ButterKnife. The constructor looks up each
 * required view in source and stores most of them in the activity's fields. It routes every
 * clickable view to the single target.onViewClicked(View), which receives the tapped view and can
 * branch on its id. The full-text view is only stored, while the back arrow and the right title
 * view are only wired for clicks. Each click-wired view is also kept here, so unbind can detach
 * its listener and clear the activity's fields.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

/**
 * T is bounded by BookDetailActivity, so the binding can write that class's view fields and call
 * onViewClicked without casts.
 */
public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> extends BaseActicvity_ViewBinding<T> {
    /**
     * viewSource through viewSource7 hold the eight click-wired views in binding order, so unbind
     * can still reach them after the activity's fields are nulled.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;
    private View viewSource7;

    @UiThread
    public BookDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // layout lacks this id, so a removed or renamed id fails at bind time rather than as a
        // later null.
        view = Utils.findRequiredView(source, R.id.tv_text_size_big, "field 'tvTextSizeBig' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws with a similar message if
        // it is not.
        target.tvTextSizeBig = Utils.castView(view, R.id.tv_text_size_big, "field 'tvTextSizeBig'", TextView.class);
        viewSource = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, and it
        // passes the tapped view p0 on unchanged so onViewClicked can tell the eight sources
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle' and method 'onViewClicked'");
        target.tvTextSizeMiddle = Utils.castView(view, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_small, "field 'tvTextSizeSmall' and method 'onViewClicked'");
        target.tvTextSizeSmall = Utils.castView(view, R.id.tv_text_size_small, "field 'tvTextSizeSmall'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jane_traditional, "field 'tvJaneTraditional' and method 'onViewClicked'");
        target.tvJaneTraditional = Utils.castView(view, R.id.tv_jane_traditional, "field 'tvJaneTraditional'", TextView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is only stored and gets no listener, so it has no viewSource entry and unbind
        // only nulls the field.
        target.tvFullText = Utils.findRequiredViewAsType(source, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views have no field on the activity, and the description names only the
        // method, so the local reference kept for unbind is the only one.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the activity's fields can
        // still be cleared through it afterward.
        T target = this.target;
        super.unbind();

        target.tvTextSizeBig = null;
        target.tvTextSizeMiddle = null;
        target.tvTextSizeSmall = null;
        target.tvJaneTraditional = null;
        target.tvFullText = null;
        target.tvDownload = null;
        target.tvCollection = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // callbacks into the activity after unbind.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
    }
}
