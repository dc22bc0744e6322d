/*
 * Generated ButterKnife binding for HelpPrizeActivity. The constructor looks up the WebView and
 * the parent layout in the inflated view and assigns them to the activity's fields, and unbind
 * clears them again.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class HelpPrizeActivity_ViewBinding<T extends HelpPrizeActivity> extends BaseActicvity_ViewBinding<T> {
  @UiThread
  public HelpPrizeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is captured before super.unbind clears the inherited reference.
    super.unbind();

    target.webView = null;
    target.parent = null;
  }
}
