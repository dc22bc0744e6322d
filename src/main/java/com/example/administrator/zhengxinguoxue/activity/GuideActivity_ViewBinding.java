/*
 * Base ButterKnife binding for GuideActivity. The constructor keeps the activity as target and
 * fills its progress bar, progress row and title-bar fields from source by id, and unbind sets
 * them back to null. Subclasses reach the activity through the protected target field.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.zhy.autolayout.AutoLinearLayout;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must contain all seven views.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.proBar, "field 'progressBar'", ProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", AutoLinearLayout.class);
    target.titleV = Utils.findRequiredView(source, R.id.title_v, "field 'titleV'");
    target.backIV = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'backIV'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'rightIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'rightTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.llProgress = null;
    target.titleV = null;
    target.backIV = null;
    target.rightIv = null;
    target.titleTV = null;
    target.rightTV = null;

    // Cleared last, so a later unbind call fails the check above instead of touching the activity
    // again.
    this.target = null;
  }
}
