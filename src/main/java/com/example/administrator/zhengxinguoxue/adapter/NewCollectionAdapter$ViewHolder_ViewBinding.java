/*
 * Wires the seven view fields of NewCollectionAdapter.ViewHolder to the views with matching ids
 * inside a row, and undoes this on unbind. The constructor fills every field at once. unbind
 * clears them and the stored target, so a second unbind fails.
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

public class NewCollectionAdapter$ViewHolder_ViewBinding<T extends NewCollectionAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public NewCollectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with the given id and type. ButterKnife throws, naming the
    // quoted field in the message, if the view is absent, so a row layout without cb_delete fails
    // at bind time.
    target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivH1Title = Utils.findRequiredViewAsType(source, R.id.iv_h1_title, "field 'ivH1Title'", TextView.class);
    target.ivH2Title = Utils.findRequiredViewAsType(source, R.id.iv_h2_title, "field 'ivH2Title'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row views.
    target.cbDelete = null;
    target.ivIcon = null;
    target.ivH1Title = null;
    target.ivH2Title = null;
    target.tvNum = null;
    target.tvEvaluate = null;
    target.ivDate = null;

    this.target = null;
  }
}
