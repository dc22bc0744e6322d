/*
 * Connects LectureNewVideoPlayActivity's layout to nine target fields and sends clicks on five
 * views to target.onViewClicked, which receives the clicked view. The five clickable views are
 * kept in this class. unbind can then run the base unbind, null the nine target fields and remove
 * each listener.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class LectureNewVideoPlayActivity_ViewBinding<T extends LectureNewVideoPlayActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Five views that were given listeners. tv_evaluate and btn_change_type also back target fields,
   * while the title views and tv_choose_number do not.
   */
  private View view2131296791;

  private View view2131296323;

  private View view2131296747;

  private View view2131296749;

  private View view2131296775;

  @UiThread
  public LectureNewVideoPlayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Plain lookups fail with the given description when the id is missing or the view is not of
    // the stated class.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Each clickable view that has a field is found once, cast into the target, kept here for
    // unbind and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gvVideoList is a plain GridView in this binding, so the view at gv_video_list only needs to
    // be a GridView.
    target.gvVideoList = Utils.findRequiredViewAsType(source, R.id.gv_video_list, "field 'gvVideoList'", GridView.class);
    target.rlChooseNumber = Utils.findRequiredViewAsType(source, R.id.rl_choose_number, "field 'rlChooseNumber'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_type, "field 'btnChangeType' and method 'onViewClicked'");
    // btnChangeType is cast to TextView, not Button.
    target.btnChangeType = Utils.castView(view, R.id.btn_change_type, "field 'btnChangeType'", TextView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoRelativeLayout.class);
    // The title views and the choose-number view only forward clicks, and no target field refers
    // to them.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_number, "method 'onViewClicked'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is held in a local across super.unbind() so that the nine fields can be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    // All nine target fields are nulled so the activity keeps no view from source.
    target.jcVideoPlayerStandard = null;
    target.tvVideoName = null;
    target.tvVideoDesc = null;
    target.tvNum = null;
    target.tvEvaluate = null;
    target.gvVideoList = null;
    target.rlChooseNumber = null;
    target.btnChangeType = null;
    target.parent = null;

    // Each listener is detached before its reference is dropped, so the view no longer holds the
    // callback that captured target.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
