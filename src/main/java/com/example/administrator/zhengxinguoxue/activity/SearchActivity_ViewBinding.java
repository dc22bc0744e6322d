package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.ogaclejapan.arclayout.ArcLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Connects a SearchActivity to its inflated views. The constructor finds every required view by id
 * in source, and ButterKnife throws if one is absent. Each view is stored in the activity's
 * fields. The user, mbook, music, setting and title-back views get debounced click listeners that
 * all forward to the single onViewClicked(View). Those five listener views are also kept in this
 * binding's own fields, so unbind can detach the listeners after it clears the activity's fields.
 * Because unbind dereferences them, a second call would fail.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActicvity_ViewBinding<T>{

    /**
     * The listener views are held here separately because unbind nulls the activity's fields
     * before it detaches the listeners.
     */
    private View btnUserView;
    private View btnMbookView;
    private View btnMusicView;
    private View ivSettingView;
    /**
     * title_back_iv has no field on the activity, so this is the binding's only handle for
     * removing its listener.
     */
    private View titleBackView;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        target.lvSearchList = Utils.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lvSearchList'", ListView.class);
        // The description names both the field and the method, so a missing id reports both uses
        // of the view.
        view = Utils.findRequiredView(source, R.id.btn_user, "field 'btnUser' and method 'onViewClicked'");
        target.btnUser = Utils.castView(view, R.id.btn_user, "field 'btnUser'", Button.class);
        btnUserView = view;
        // doClick hands the clicked view to onViewClicked, which switches on its id to pick the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_image is not in onViewClicked's id list, so it gets a field but no click listener.
        target.btnImage = Utils.findRequiredViewAsType(source, R.id.btn_image, "field 'btnImage'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_mbook, "field 'btnMbook' and method 'onViewClicked'");
        target.btnMbook = Utils.castView(view, R.id.btn_mbook, "field 'btnMbook'", Button.class);
        btnMbookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_music, "field 'btnMusic' and method 'onViewClicked'");
        target.btnMusic = Utils.castView(view, R.id.btn_music, "field 'btnMusic'", Button.class);
        btnMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // A method-only binding: the view must exist, but it is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so the fields can be cleared whatever the base class does
        // to its own target reference.
        T  target = this.target;
        super.unbind();
        target.lvSearchList = null;
        target.btnUser = null;
        target.btnImage = null;
        target.btnMbook = null;
        target.btnMusic = null;
        target.arcLayout = null;
        target.rlSearch = null;
        target.ivSetting = null;
        target.etSearch = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // the activity reachable.
        btnUserView.setOnClickListener(null);
        btnUserView = null;
        btnMbookView.setOnClickListener(null);
        btnMbookView = null;
        btnMusicView.setOnClickListener(null);
        btnMusicView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
