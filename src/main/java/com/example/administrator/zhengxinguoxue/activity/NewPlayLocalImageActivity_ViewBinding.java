/*
 * Wires NewPlayLocalImageActivity's annotated members to its layout. The constructor looks up
 * iv_image and the back arrow in source, and unbind clears both so the activity can be released.
 * unbind must run at most once, because it dereferences the stored view without a null check.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

/**
 * Binds ivImage and routes the back button to onViewClicked(), which takes no View argument.
 */
public class NewPlayLocalImageActivity_ViewBinding<T extends NewPlayLocalImageActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Keeps the back arrow so unbind can detach the listener it was given.
   */
  private View view2131296747;

  @UiThread
  public NewPlayLocalImageActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // Butter Knife's findRequiredViewAsType throws when the id is missing from the layout or has
    // another type, so a layout change fails at bind time, not later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    // The debouncing listener lets a quick double tap call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the field below is cleared on the same activity
    // whatever super.unbind() does to this.target.
    T target = this.target;
    super.unbind();

    target.ivImage = null;

    // Removing the listener stops the view from holding the activity after unbind.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
