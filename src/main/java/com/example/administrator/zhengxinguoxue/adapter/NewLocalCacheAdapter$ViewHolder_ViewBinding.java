/*
 * Wires the seven view fields of NewLocalCacheAdapter.ViewHolder, including the row's parent
 * layout, to the views with matching ids, and clears them on unbind. Here iv_type is bound as a
 * TextView and ll_parent as an AutoLinearLayout from the autolayout library. unbind nulls the
 * target as its last step, so calling it twice throws.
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
import com.zhy.autolayout.AutoLinearLayout;

public class NewLocalCacheAdapter$ViewHolder_ViewBinding<T extends NewLocalCacheAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; it is null after unbind, which lets a second unbind be detected.
   */
  protected T target;

  @UiThread
  public NewLocalCacheAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivH1Title = Utils.findRequiredViewAsType(source, R.id.iv_h1_title, "field 'ivH1Title'", TextView.class);
    target.ivH2Title = Utils.findRequiredViewAsType(source, R.id.iv_h2_title, "field 'ivH2Title'", TextView.class);
    // Bound as a TextView here, so the iv_type view in this row layout must be a TextView, or the
    // lookup fails.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", TextView.class);
    // The lookup requires ll_parent to be an AutoLinearLayout; a plain LinearLayout under that id
    // fails at bind time.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mParent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException when unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbDelete = null;
    target.ivIcon = null;
    target.ivH1Title = null;
    target.ivH2Title = null;
    target.ivType = null;
    target.ivDate = null;
    target.mParent = null;

    this.target = null;
  }
}
