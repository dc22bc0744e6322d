/*
 * Binds the activity's WebView and its root layout on top of the base binding, and nulls both
 * fields again on unbind.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class MyMeritActivity_ViewBinding<T extends MyMeritActivity> extends BaseActicvity_ViewBinding<T>
{
    @UiThread
    public MyMeritActivity_ViewBinding(T activity, View source)
    {
        super(activity, source);

        activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // This layout is the anchor the share popup is shown against, so the binding must complete
        // before the share button can be tapped.
        activity.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoLinearLayout.class);
    }

    @Override
    public void unbind()
    {
        // The target is captured before super.unbind() because the base call may clear
        // this.target.
        T target = this.target;
        super.unbind();

        target.webView = null;
        target.parent = null;
    }
}
