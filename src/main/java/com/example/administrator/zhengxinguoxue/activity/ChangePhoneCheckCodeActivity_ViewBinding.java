/*
 * Connects ChangePhoneCheckCodeActivity to its layout. The constructor looks up the two input
 * fields, the send label and the confirm button, then sends clicks on the label, the button and
 * the title back arrow to the activity's onViewClicked. Each clickable view is kept in a field so
 * that unbind can remove its listener and drop both the view and the activity's field references.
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

/**
 * Extends the base binding, which handles the views that the base activity declares.
 */
public class ChangePhoneCheckCodeActivity_ViewBinding<T extends ChangePhoneCheckCodeActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * The three view fields hold the send label, the confirm button and the back arrow in that
   * order, and unbind uses them to detach listeners.
   */
  private View view2131296843;
  private View view2131296325;
  private View view2131296747;

  /**
   * Binds the base views first; findRequiredView and findRequiredViewAsType fail with the given
   * description if an id is missing or has the wrong type.
   */
  @UiThread
  public ChangePhoneCheckCodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The send label needs both a field and a click handler, so it is found as a plain View, kept
    // for unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131296843 = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the first one
    // is handled, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow gets only a click handler and no activity field, but it is still kept so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and removes all three listeners, so the views no longer hold
   * a reference to the activity through their click handlers.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.btnConfirm = null;

    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
