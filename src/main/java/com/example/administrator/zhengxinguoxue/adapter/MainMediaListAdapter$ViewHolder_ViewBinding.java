/*
 * Binds MainMediaListAdapter.ViewHolder for ButterKnife: the constructor finds the three TextViews
 * by id in the row and stores them on the holder. unbind clears those fields and the target so the
 * holder no longer points at the row.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;

public class MainMediaListAdapter$ViewHolder_ViewBinding<T extends MainMediaListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainMediaListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // field description is used in that error message.
    target.tvMediaName = Utils.findRequiredViewAsType(source, R.id.tv_media_name, "field 'tvMediaName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMediaName = null;
    target.tvNum = null;
    target.tvEvaluate = null;

    this.target = null;
  }
}
