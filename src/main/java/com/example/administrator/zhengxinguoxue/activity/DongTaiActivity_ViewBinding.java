/*
 * Binds DongTaiActivity's views by id when constructed and clears them in unbind. Clicks on the
 * publish button pass through a debouncing listener to onViewClicked. The button view is kept so
 * that unbind can remove that listener.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.zhy.autolayout.AutoLinearLayout;

public class DongTaiActivity_ViewBinding<T extends DongTaiActivity> extends BaseActicvity_ViewBinding<T> {
  private View btnFabuView;


  @UiThread
  public DongTaiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails if the layout lacks the id, and the failure names the field.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", InnerGridView.class);
    View view = Utils.findRequiredView(source, R.id.btn_fabu, "field 'btnFabu' and method 'onViewClicked'");
    target.btnFabu = Utils.castView(view, R.id.btn_fabu, "field 'btnFabu'", Button.class);
    btnFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.etText = null;
    target.gvPicture = null;
    target.btnFabu = null;
    target.llParent = null;

    // Removing the listener drops its captured reference to the target activity.
    btnFabuView.setOnClickListener(null);
    btnFabuView = null;
  }
}
