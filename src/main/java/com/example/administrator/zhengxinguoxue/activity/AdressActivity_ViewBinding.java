/*
 * Binds the activity's web view and parent layout after the base binding runs, and releases them
 * in unbind. Both lookups are required, so a layout missing either id fails during binding.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class AdressActivity_ViewBinding<T extends AdressActivity>
  extends BaseActicvity_ViewBinding<T>
{
  @UiThread
  public AdressActivity_ViewBinding(T activity, View view)
  {
    super(activity, view);
    activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    activity.parent = Utils.findRequiredViewAsType(view, R.id.ll_parent, "field 'parent'", AutoLinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    // The base unbinds first, then both view fields on the cast target are nulled so the activity
    // stops referencing the views.
    AdressActivity target = (AdressActivity)this.target;
    super.unbind();
    target.webView = null;
    target.parent = null;
  }
}
