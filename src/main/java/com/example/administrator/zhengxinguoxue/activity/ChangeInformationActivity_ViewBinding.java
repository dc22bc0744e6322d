/*
 * The constructor stores each view in its target field, keeps the four clickable views in private
 * fields and gives all four one shared DebouncingOnClickListener. unbind clears the target fields
 * and removes those listeners, so it must follow the constructor and run only once; a second call
 * reaches the private fields as null.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

/**
 * Binds the views of ChangeInformationActivity and routes clicks on back, the avatar row, the
 * phone row and save to onViewClicked.
 */
public class ChangeInformationActivity_ViewBinding<T extends ChangeInformationActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove their listeners.
   */
  private View viewTitleBack;
  private View viewAvatar;
  private View viewPhone;
  private View viewSave;

  @UiThread
  public ChangeInformationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // btn_save is both a field and a click source, so it is found once, cast for the field and
    // kept as viewSave.
    viewSave = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(viewSave, R.id.btn_save, "field 'btnSave'", Button.class);
    viewTitleBack = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    viewAvatar = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    viewPhone = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    // One listener instance serves all four views; onViewClicked tells them apart by their ids.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewTitleBack.setOnClickListener(click);
    viewAvatar.setOnClickListener(click);
    viewPhone.setOnClickListener(click);
    viewSave.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, which may clear the stored reference.
    T target = this.target;
    super.unbind();

    target.ivAvatar = null;
    target.etName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.tvPhone = null;
    target.btnSave = null;

    // Removing each listener breaks the view's reference to the listener that holds target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
