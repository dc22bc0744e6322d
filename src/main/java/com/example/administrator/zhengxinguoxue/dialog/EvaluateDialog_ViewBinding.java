/*
 * Binds the views of an EvaluateDialog layout to the target's fields and sends clicks on the close
 * and send views to the target's onViewClicked. The constructor finds each required view in the
 * source and casts it to its field's type. It also keeps the two clickable views so unbind can
 * later detach their listeners. unbind nulls every field and the stored target, so a second unbind
 * call throws.
 */
package com.example.administrator.zhengxinguoxue.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateDialog_ViewBinding<T extends EvaluateDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  protected T target;

  /**
   * Keeps the close view so unbind can clear its click listener after the target fields are
   * nulled.
   */
  private View view2131296491;

  private View view2131296314;

  @UiThread
  public EvaluateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // The close control is cast to TextView, so the layout's view with this id must be a TextView
    // or castView fails.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", TextView.class);
    view2131296491 = view;
    // Both clickable views share onViewClicked, so the target must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.sView = Utils.findRequiredViewAsType(source, R.id.s_view, "field 'sView'", NestedScrollView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, which would otherwise touch fields of a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivClose = null;
    target.rvEvaluate = null;
    target.etEvaluate = null;
    target.btSend = null;
    target.tvView = null;
    target.rlNull = null;
    target.sView = null;
    target.srlView = null;

    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
