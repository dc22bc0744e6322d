/*
 * Connects NewPlayLocalVideoActivity's eight view fields to the views under source and wires the
 * title-bar back icon to the activity's onViewClicked(). unbind() undoes this: it nulls those
 * fields, removes the back icon's listener and forgets the icon.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class NewPlayLocalVideoActivity_ViewBinding<T extends NewPlayLocalVideoActivity> extends BaseActicvity_ViewBinding<T> {
    /**
     * This field is kept only so unbind() can detach the back icon's listener; the activity has no
     * field for the icon.
     */
    private View titleBackView;

    /**
     * Each lookup throws if its id is missing from source, naming the field or method in the
     * message. The constructor must run on the UI thread before any bound field is used.
     */
    @UiThread
    public NewPlayLocalVideoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
        target.gvVideoList = Utils.findRequiredViewAsType(source, R.id.gv_video_list, "field 'gvVideoList'", InnerGridView.class);
        target.tvAixinlingyong = Utils.findRequiredViewAsType(source, R.id.tv_aixinlingyong, "field 'tvAixinlingyong'", TextView.class);
        target.tvAixingoumai = Utils.findRequiredViewAsType(source, R.id.tv_aixingoumai, "field 'tvAixingoumai'", TextView.class);
        target.llAixin = Utils.findRequiredViewAsType(source, R.id.ll_aixin, "field 'llAixin'", AutoLinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", AutoRelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked View is dropped here because the activity's onViewClicked() takes no
            // argument.
            @Override
            public void doClick(View views) {
                target.onViewClicked();
            }
        });
    }

    /**
     * The local copy of target lets the fields be cleared after super.unbind() has run. After this
     * call titleBackView is null, so unbind() can run only once per binding.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.jcVideoPlayerStandard = null;
        target.tvVideoName = null;
        target.tvVideoDesc = null;
        target.gvVideoList = null;
        target.tvAixinlingyong = null;
        target.tvAixingoumai = null;
        target.llAixin = null;
        target.llParent = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
