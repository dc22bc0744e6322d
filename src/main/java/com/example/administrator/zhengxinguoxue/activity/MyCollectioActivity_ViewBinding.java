/*
 * Binds a MyCollectioActivity to its layout. The constructor runs after the base binding, looks up
 * each view by id in the source view and stores it in the activity's fields. Clicks on the three
 * rl rows, the title back icon and the title right text all go to the one onViewClicked method.
 * unbind undoes this by clearing the activity's view fields and detaching every listener.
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

/**
 * The five clickable views are held here, apart from the target's fields, because two of them
 * (title back and title right) have no field in the activity, only a click handler; unbind needs
 * all five to detach listeners.
 */
public class MyCollectioActivity_ViewBinding<T extends MyCollectioActivity> extends BaseActicvity_ViewBinding<T> {
  private View rlVideoView;
  private View rlMedioView;
  private View rlImageView;
  private View titleBackView;
  private View titleRightView;

  @UiThread
  public MyCollectioActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    View view;
    // findRequiredView throws an exception naming this description if the id is missing from the
    // layout, so a renamed layout id fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", AutoRelativeLayout.class);
    rlVideoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // double tap fires onViewClicked once; the activity tells the five views apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMedio = Utils.findRequiredViewAsType(source, R.id.tv_medio, "field 'tvMedio'", TextView.class);
    target.viewMedio = Utils.findRequiredView(source, R.id.view_medio, "field 'viewMedio'");
    view = Utils.findRequiredView(source, R.id.rl_medio, "field 'rlMedio' and method 'onViewClicked'");
    target.rlMedio = Utils.castView(view, R.id.rl_medio, "field 'rlMedio'", AutoRelativeLayout.class);
    rlMedioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
    view = Utils.findRequiredView(source, R.id.rl_image, "field 'rlImage' and method 'onViewClicked'");
    target.rlImage = Utils.castView(view, R.id.rl_image, "field 'rlImage'", AutoRelativeLayout.class);
    rlImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so its fields can still be nulled after
    // the base class has finished its own cleanup.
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

    // Each listener is cleared before the view reference is dropped, so the view no longer holds
    // the activity through the anonymous listener.
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlMedioView.setOnClickListener(null);
    rlMedioView = null;
    rlImageView.setOnClickListener(null);
    rlImageView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
