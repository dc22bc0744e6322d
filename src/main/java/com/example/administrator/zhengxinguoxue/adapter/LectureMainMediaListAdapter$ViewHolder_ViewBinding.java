/*
 * Binds a LectureMainMediaListAdapter.ViewHolder to its row view and later releases it. The
 * constructor looks up four TextViews in source by resource id and stores them in the holder's
 * fields, and unbind clears them. The instance keeps target until unbind, so unbind may run only
 * once.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;

public class LectureMainMediaListAdapter$ViewHolder_ViewBinding<T extends LectureMainMediaListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LectureMainMediaListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
    // absent from source or the view found is not a TextView.
    target.tvMediaName = Utils.findRequiredViewAsType(source, R.id.tv_media_name, "field 'tvMediaName'", TextView.class);
    target.tvMediaDate = Utils.findRequiredViewAsType(source, R.id.tv_media_date, "field 'tvMediaDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMediaName = null;
    target.tvMediaDate = null;
    target.tvNum = null;
    target.tvEvaluate = null;

    this.target = null;
  }
}
