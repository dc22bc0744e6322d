/*
 * Binds `lvList` into `LoveReciveActivity` by id and sends debounced clicks on the back view to
 * `onViewClicked`. `unbind` clears the field and removes that listener.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class LoveReciveActivity_ViewBinding<T extends LoveReciveActivity> extends BaseActicvity_ViewBinding<T> {
  private View view2131296747;

  @UiThread
  public LoveReciveActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lvList = null;

    // Detaching the listener removes the back view's reference to the target.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
