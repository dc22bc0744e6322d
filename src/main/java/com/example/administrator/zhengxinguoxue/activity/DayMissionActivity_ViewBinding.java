/*
 * Binds the list and the pull-to-refresh layout of DayMissionActivity to its fields and routes
 * back-icon clicks through a DebouncingOnClickListener to onViewClicked. unbind clears both fields
 * and removes that listener.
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

public class DayMissionActivity_ViewBinding<T extends DayMissionActivity> extends BaseActicvity_ViewBinding<T> {
  private View view2131296747;

  @UiThread
  public DayMissionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
    // The back view only gets a listener; it is kept in view2131296747 so that unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lvList = null;
    target.refresh = null;

    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
