/*
 * Connects NewLocalCacheActivity to its layout. The constructor looks up each required view in
 * source, stores it in the matching target field, and routes clicks on the three tab rows and the
 * two title views to target.onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the target's fields and by detaching and dropping the five click views it kept.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class NewLocalCacheActivity_ViewBinding<T extends NewLocalCacheActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * These views are kept only so that unbind can remove their listeners; the back and right title
   * views have no field on the target and are held only here.
   */
  private View rlVideoClick;
  private View rlMedioClick;
  private View rlImageClick;
  private View titleBackClick;
  private View titleRightClick;

  @UiThread
  public NewLocalCacheActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the inflated layout.
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    // Each tab row is looked up once as a plain View, cast into the target field and kept for
    // listener removal, so one lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", AutoRelativeLayout.class);
    rlVideoClick = view;
    // DebouncingOnClickListener ignores a click that comes in quick succession after another,
    // which keeps a fast double tap from toggling the delete title twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMedio = Utils.findRequiredViewAsType(source, R.id.tv_medio, "field 'tvMedio'", TextView.class);
    target.viewMedio = Utils.findRequiredView(source, R.id.view_medio, "field 'viewMedio'");
    view = Utils.findRequiredView(source, R.id.rl_medio, "field 'rlMedio' and method 'onViewClicked'");
    target.rlMedio = Utils.castView(view, R.id.rl_medio, "field 'rlMedio'", AutoRelativeLayout.class);
    rlMedioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
    view = Utils.findRequiredView(source, R.id.rl_image, "field 'rlImage' and method 'onViewClicked'");
    target.rlImage = Utils.castView(view, R.id.rl_image, "field 'rlImage'", AutoRelativeLayout.class);
    rlImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.lvListCheck = Utils.findRequiredViewAsType(source, R.id.lv_list_check, "field 'lvListCheck'", ListView.class);
    // The title views are bound for clicks only; onViewClicked tells them apart from the tabs by
    // their ids.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    titleRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields can still be
    // cleared afterwards through that reference.
    T target = this.target;
    super.unbind();

    target.tvVideo = null;
    target.viewVideo = null;
    target.rlVideo = null;
    target.tvMedio = null;
    target.viewMedio = null;
    target.rlMedio = null;
    target.tvImage = null;
    target.viewImage = null;
    target.rlImage = null;
    target.lvList = null;
    target.lvListCheck = null;

    // Removing each listener stops the view from keeping the target reachable through the
    // listener, and nulling the field drops this binding's own reference to the view.
    rlVideoClick.setOnClickListener(null);
    rlVideoClick = null;
    rlMedioClick.setOnClickListener(null);
    rlMedioClick = null;
    rlImageClick.setOnClickListener(null);
    rlImageClick = null;
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    titleRightClick.setOnClickListener(null);
    titleRightClick = null;
  }
}
