/*
 * Wires NewVideoPlayActivity to its layout. The constructor assigns twelve view fields and gives
 * seven views a debouncing listener that passes the clicked view to onViewClicked. unbind nulls
 * those fields and detaches every listener. The assignments go straight to target's fields, so
 * those fields cannot be private.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

/**
 * Finds the views of NewVideoPlayActivity in source, stores them in its fields and routes their clicks to
 * onViewClicked. unbind undoes both steps.
 */
public class NewVideoPlayActivity_ViewBinding<T extends NewVideoPlayActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * One reference for each clicked view, kept only so unbind can remove its listener.
   */
  private View view_tv_evaluate;
  private View view_tv_aixingoumai;
  private View view_tv_aixinlingyong;
  private View view_btn_change_type;
  private View view_title_back_iv;
  private View view_tv_choose_number;
  private View view_title_right_tv;

  /**
   * target is final because every anonymous listener below captures it.
   */
  @UiThread
  public NewVideoPlayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // These eight views are plain fields with no click handling; each lookup throws at bind time
    // if the id is missing or has the wrong type.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlChooseNumber = Utils.findRequiredViewAsType(source, R.id.rl_choose_number, "field 'rlChooseNumber'", AutoRelativeLayout.class);
    target.gvVideoList = Utils.findRequiredViewAsType(source, R.id.gv_video_list, "field 'gvVideoList'", GridView.class);
    target.llAixin = Utils.findRequiredViewAsType(source, R.id.ll_aixin, "field 'llAixin'", AutoLinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoRelativeLayout.class);
    // A view that is both a field and a click source is found once. castView then checks its type
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view_tv_evaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the tapped view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aixingoumai, "field 'tvAixingoumai' and method 'onViewClicked'");
    target.tvAixingoumai = Utils.castView(view, R.id.tv_aixingoumai, "field 'tvAixingoumai'", TextView.class);
    view_tv_aixingoumai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aixinlingyong, "field 'tvAixinlingyong' and method 'onViewClicked'");
    target.tvAixinlingyong = Utils.castView(view, R.id.tv_aixinlingyong, "field 'tvAixinlingyong'", TextView.class);
    view_tv_aixinlingyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_type, "field 'btnChangeType' and method 'onViewClicked'");
    target.btnChangeType = Utils.castView(view, R.id.btn_change_type, "field 'btnChangeType'", TextView.class);
    view_btn_change_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views get only a listener and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view_title_back_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_number, "method 'onViewClicked'");
    view_tv_choose_number = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    view_title_right_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target was read before this call so the clearing below still reaches the activity.
    super.unbind();

    // Clearing the fields lets the views be released even if the activity object lives on.
    target.jcVideoPlayerStandard = null;
    target.tvVideoName = null;
    target.tvVideoDesc = null;
    target.tvNum = null;
    target.rlChooseNumber = null;
    target.gvVideoList = null;
    target.llAixin = null;
    target.parent = null;
    target.tvEvaluate = null;
    target.tvAixingoumai = null;
    target.tvAixinlingyong = null;
    target.btnChangeType = null;

    // Each listener is detached, because it holds target. A second unbind would throw here, as the
    // references are already null.
    view_tv_evaluate.setOnClickListener(null);
    view_tv_evaluate = null;
    view_tv_aixingoumai.setOnClickListener(null);
    view_tv_aixingoumai = null;
    view_tv_aixinlingyong.setOnClickListener(null);
    view_tv_aixinlingyong = null;
    view_btn_change_type.setOnClickListener(null);
    view_btn_change_type = null;
    view_title_back_iv.setOnClickListener(null);
    view_title_back_iv = null;
    view_tv_choose_number.setOnClickListener(null);
    view_tv_choose_number = null;
    view_title_right_tv.setOnClickListener(null);
    view_title_right_tv = null;
  }
}
