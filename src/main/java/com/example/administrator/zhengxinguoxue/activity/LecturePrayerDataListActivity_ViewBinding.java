/*
 * Looks up each annotated view of LecturePrayerDataListActivity in the source view and assigns it
 * to the matching target field, failing with the quoted field description if a required id is
 * missing. The two tab labels and the back icon get DebouncingOnClickListener wrappers that
 * forward to onViewClicked. Their views are kept in this binding so that unbind can detach those
 * listeners. unbind then clears every bound field on the target and drops the stored views.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class LecturePrayerDataListActivity_ViewBinding<T extends LecturePrayerDataListActivity> extends BaseActicvity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View tvVideoPartView;
    private View tvMediaPartView;
    private View titleBackView;

    @UiThread
    public LecturePrayerDataListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Finds the view and casts it to TextView in one step; the shared local view keeps a
        // handle for attaching the listener.
        target.tvVideoPart = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_video_part, "field 'tvVideoPart' and method 'onViewClicked'"), R.id.tv_video_part, "field 'tvVideoPart'", TextView.class);
        tvVideoPartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewVideoPart = Utils.findRequiredView(source, R.id.view_video_part, "field 'viewVideoPart'");
        target.tvMediaPart = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_media_part, "field 'tvMediaPart' and method 'onViewClicked'"), R.id.tv_media_part, "field 'tvMediaPart'", TextView.class);
        tvMediaPartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewMediaPart = Utils.findRequiredView(source, R.id.view_media_part, "field 'viewMediaPart'");
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.llTopType = Utils.findRequiredViewAsType(source, R.id.ll_top_type, "field 'llTopType'", AutoLinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", AutoLinearLayout.class);
        // The back icon is not a target field, so it is kept only here, for its listener.
        this.titleBackView = view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Captures the target before calling super.unbind() and then clears the fields through
        // this local reference.
        T t = this.target;

        super.unbind();
        t.tvVideoPart = null;
        t.viewVideoPart = null;
        t.tvMediaPart = null;
        t.viewMediaPart = null;
        t.lvList = null;
        t.llTopType = null;
        t.llParent = null;

        tvVideoPartView.setOnClickListener(null);
        tvVideoPartView = null;
        tvMediaPartView.setOnClickListener(null);
        tvMediaPartView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
