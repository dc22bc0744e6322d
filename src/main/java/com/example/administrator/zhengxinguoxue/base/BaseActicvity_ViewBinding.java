/*
 * Wires the title-bar views of a BaseActicvity subclass: the constructor looks up five views by id
 * under the given root and stores them in the target's public fields, and unbind sets those fields
 * back to null so the screen's views are no longer held.
 */
package com.example.administrator.zhengxinguoxue.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;

public class BaseActicvity_ViewBinding<T extends BaseActicvity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActicvity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout that lacks any of the five ids fails here instead
    // of leaving a field null.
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
    // A second unbind call throws, because the first one drops the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;
    target.backIV = null;
    target.rightIv = null;
    target.titleTV = null;
    target.rightTV = null;

    this.target = null;
  }
}
