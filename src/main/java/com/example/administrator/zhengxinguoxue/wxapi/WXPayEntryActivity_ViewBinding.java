/*
 * Binds the result image and text of WXPayEntryActivity after the base binding runs, and clears
 * them on unbind.
 */
package com.example.administrator.zhengxinguoxue.wxapi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> extends BaseActicvity_ViewBinding<T> {
  @UiThread
  public WXPayEntryActivity_ViewBinding(T target, View source) {
    super(target, source);

    // If the id is missing or has the wrong view type, this fails and names the quoted field.
    target.ivPayReult = Utils.findRequiredViewAsType(source, R.id.iv_pay_reult, "field 'ivPayReult'", ImageView.class);
    target.tvPayReult = Utils.findRequiredViewAsType(source, R.id.tv_pay_reult, "field 'tvPayReult'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because super.unbind() clears this.target, and the two fields below still
    // need clearing.
    T target = this.target;
    super.unbind();

    target.ivPayReult = null;
    target.tvPayReult = null;
  }
}
