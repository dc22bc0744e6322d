/*
 * Binds the views of CheckPhoneCheckCodeActivity and wires up their clicks. The constructor looks
 * up each required view in source, assigns it to the matching target field and attaches a
 * DebouncingOnClickListener that forwards the click to onViewClicked, and unbind reverses each of
 * these steps.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class CheckPhoneCheckCodeActivity_ViewBinding<T extends CheckPhoneCheckCodeActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Each of the three view fields holds a clicked view so that unbind can remove its listener.
   */
  private View view2131296843;

  private View view2131296325;

  private View view2131296747;

  @UiThread
  public CheckPhoneCheckCodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon only gets a listener; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the base unbind runs, and the fields below are
    // cleared through that reference.
    T target = this.target;
    super.unbind();

    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.btnConfirm = null;

    // The listeners are detached and the references dropped so these views no longer lead back to
    // the activity.
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
