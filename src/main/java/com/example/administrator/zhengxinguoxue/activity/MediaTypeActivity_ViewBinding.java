/*
 * Connects the three views of MediaTypeActivity to its annotated fields after the base binding has
 * run, and unbind sets those fields back to null.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.example.administrator.zhengxinguoxue.util.HorizontalListView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MediaTypeActivity_ViewBinding<T extends MediaTypeActivity> extends BaseActicvity_ViewBinding<T> {
  @UiThread
  public MediaTypeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name appears in that error.
    target.horListview = Utils.findRequiredViewAsType(source, R.id.hor_listview, "field 'horListview'", HorizontalListView.class);
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.horListview = null;
    target.lvType = null;
    target.mRefresh = null;
  }
}
