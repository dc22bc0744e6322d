/*
 * Binds a LectureNewCollectionAdapter.ViewHolder to its row view. The constructor looks up eight
 * views in source by id and stores them in the holder's fields, and unbind sets all of them to
 * null and drops target. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;

public class LectureNewCollectionAdapter$ViewHolder_ViewBinding<T extends LectureNewCollectionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LectureNewCollectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type.
    target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivH1Title = Utils.findRequiredViewAsType(source, R.id.iv_h1_title, "field 'ivH1Title'", TextView.class);
    target.ivH2Title = Utils.findRequiredViewAsType(source, R.id.iv_h2_title, "field 'ivH2Title'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", TextView.class);
    // num and evaluate use findRequiredView, which only checks that the view is present, so any
    // View type is accepted.
    target.num = Utils.findRequiredView(source, R.id.tv_num, "field 'num'");
    target.evaluate = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'evaluate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbDelete = null;
    target.ivIcon = null;
    target.ivH1Title = null;
    target.ivH2Title = null;
    target.ivType = null;
    target.ivDate = null;
    target.num = null;
    target.evaluate = null;

    this.target = null;
  }
}
