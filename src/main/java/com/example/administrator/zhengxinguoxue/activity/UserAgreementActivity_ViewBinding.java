/*
 * Binds UserAgreementActivity to its layout. The constructor stores the text view and the confirm
 * button in the activity and routes confirm and back clicks to onViewClicked. unbind reverses
 * that, so the activity's view fields are null afterwards.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * The confirm button, kept so unbind can clear its listener.
   */
  private View view2131296311;

  /**
   * The back arrow, kept for the same reason.
   */
  private View view2131296747;

  @UiThread
  public UserAgreementActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvShopContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_content, "field 'tvShopContent'", TextView.class);
    View view;
    // The confirm button is looked up once and serves both as the brnConfirm field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.brn_confirm, "field 'brnConfirm' and method 'onViewClicked'");
    target.brnConfirm = Utils.castView(view, R.id.brn_confirm, "field 'brnConfirm'", Button.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow is not stored in the activity; it only gets a listener.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // The target was taken before super.unbind(), so the lines below still reach it.
    super.unbind();

    target.tvShopContent = null;
    target.brnConfirm = null;

    // Removing both listeners drops their references to the activity.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
