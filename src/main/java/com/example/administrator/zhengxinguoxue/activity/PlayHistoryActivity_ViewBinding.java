/*
 * Wires PlayHistoryActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks up each required view by id, casts it and stores it on the target. It also
 * routes clicks on the two rows and the back icon to onViewClicked, passing along the clicked
 * view. unbind reverses this, nulling the target's fields and detaching the three listeners.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class PlayHistoryActivity_ViewBinding<T extends PlayHistoryActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Keeps the ll_video row so unbind can remove its listener after the target's field is cleared.
   */
  private View view2131296574;

  /**
   * Keeps the ll_media row for the same listener cleanup in unbind.
   */
  private View view2131296563;

  /**
   * Keeps the back icon, which has no field on the target, so unbind can still reach it.
   */
  private View view2131296747;

  @UiThread
  public PlayHistoryActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error, so every bound id must exist in
    // activity_play_history.
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.ivVideoTitle = Utils.findRequiredViewAsType(source, R.id.iv_video_title, "field 'ivVideoTitle'", TextView.class);
    target.ivVideoDate = Utils.findRequiredViewAsType(source, R.id.iv_video_date, "field 'ivVideoDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", AutoLinearLayout.class);
    view2131296574 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMediaIcon = Utils.findRequiredViewAsType(source, R.id.iv_media_icon, "field 'ivMediaIcon'", ImageView.class);
    target.ivMediaTitle = Utils.findRequiredViewAsType(source, R.id.iv_media_title, "field 'ivMediaTitle'", TextView.class);
    target.ivMediaDate = Utils.findRequiredViewAsType(source, R.id.iv_media_date, "field 'ivMediaDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_media, "field 'llMedia' and method 'onViewClicked'");
    target.llMedia = Utils.castView(view, R.id.ll_media, "field 'llMedia'", AutoLinearLayout.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only to the method, so it gets a listener but no target field.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the field cleanup below still has it.
    T target = this.target;
    super.unbind();

    target.ivVideoIcon = null;
    target.ivVideoTitle = null;
    target.ivVideoDate = null;
    target.llVideo = null;
    target.ivMediaIcon = null;
    target.ivMediaTitle = null;
    target.ivMediaDate = null;
    target.llMedia = null;

    // Each stored view loses its listener so it no longer points back to the activity.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
