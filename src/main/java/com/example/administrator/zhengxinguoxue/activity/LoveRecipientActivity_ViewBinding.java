/*
 * Binds the list, refresh layout and root layout views into `LoveRecipientActivity` by id. It
 * routes clicks on the back and right title views to `onViewClicked`, passing the clicked view so
 * the method can switch on its id. `unbind` clears the three fields and detaches both listeners.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LoveRecipientActivity_ViewBinding<T extends LoveRecipientActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * The two clicked views are kept only so that `unbind` can remove their listeners.
   */
  private View view2131296747;

  private View view2131296749;

  @UiThread
  public LoveRecipientActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    // The debouncing listener drops a click that arrives too soon after another debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The bound fields are set to null so the activity no longer holds its views after unbinding.
    target.lvList = null;
    target.refresh = null;
    target.parent = null;

    // Removing the listeners drops the views' references to the target.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
