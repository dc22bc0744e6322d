/*
 * Binds two fields of ImageDetailAcivity and routes both title icons to its single click handler,
 * which receives the clicked view. unbind first runs the base unbind and then reverses each step.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds ImageDetailAcivity's pager and parent, and sends the back and menu icons' clicks to
 * onViewClicked(View).
 */
public class ImageDetailAcivity_ViewBinding<T extends ImageDetailAcivity> extends BaseActicvity_ViewBinding<T> {
    /**
     * Views that were given listeners, kept so that unbind can detach them. The title icons have
     * no field on the target.
     */
    private View titleBackView;
    private View titleRightView;

    @UiThread
    public ImageDetailAcivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        titleBackView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewClicked'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is held in a local across super.unbind() so the clearing below can still use it.
        T target = this.target;
        super.unbind();
        target.viewPager = null;
        target.parent = null;
        // Detaching each listener drops the anonymous class that holds target before the view
        // reference is released.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
