/*
 * Binds ShareFragment's annotated view fields and click handler for ButterKnife. The constructor
 * looks up each required view in source by id, casts it to the field's type and stores it on the
 * fragment. The four clickable views (the three tabs and the right title text) also get a
 * debouncing click listener that forwards to onViewClicked. unbind later nulls every field and
 * detaches those four listeners, and can run only once per binding.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShareFragment_ViewBinding<T extends ShareFragment> implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view that carries a click listener is kept here, so unbind can remove the listener after
   * the fragment's fields are nulled.
   */
  private View viewRlVideo;

  private View viewRlMedio;

  private View viewRlImage;

  private View viewTitleRightTv;

  @UiThread
  public ShareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    // Each clickable view is found once, stored as both the typed field and the raw view, and
    // given a listener. DebouncingOnClickListener collapses rapid repeated clicks into one.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", AutoRelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMedio = Utils.findRequiredViewAsType(source, R.id.tv_medio, "field 'tvMedio'", TextView.class);
    target.viewMedio = Utils.findRequiredView(source, R.id.view_medio, "field 'viewMedio'");
    view = Utils.findRequiredView(source, R.id.rl_medio, "field 'rlMedio' and method 'onViewClicked'");
    target.rlMedio = Utils.castView(view, R.id.rl_medio, "field 'rlMedio'", AutoRelativeLayout.class);
    viewRlMedio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
    view = Utils.findRequiredView(source, R.id.rl_image, "field 'rlImage' and method 'onViewClicked'");
    target.rlImage = Utils.castView(view, R.id.rl_image, "field 'rlImage'", AutoRelativeLayout.class);
    viewRlImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.titleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    viewTitleRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title_v, "field 'titleV'", AutoRelativeLayout.class);
    target.lvListCheck = Utils.findRequiredViewAsType(source, R.id.lv_list_check, "field 'lvListCheck'", ListView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.titleBackIv = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.titleRightIv = null;
    target.titleV = null;
    target.lvListCheck = null;
    target.llParent = null;

    // Listeners are cleared on the stored views so they no longer call back into the fragment.
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewRlMedio.setOnClickListener(null);
    viewRlMedio = null;
    viewRlImage.setOnClickListener(null);
    viewRlImage = null;
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;

    this.target = null;
  }
}
