/*
 * Binds PreViewActivity's preview image and routes clicks on the back and right title views to its
 * onViewClicked; unbind clears the image field, removes both listeners and drops the stored views.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class PreViewActivity_ViewBinding<T extends PreViewActivity> extends BaseActicvity_ViewBinding<T> {
  private View view2131296747;
  private View view2131296749;

  @UiThread
  public PreViewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The image view only gets a field; a missing id or wrong type throws during binding.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ivPreview = null;

    // The two stored views exist only so their listeners can be removed here.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
