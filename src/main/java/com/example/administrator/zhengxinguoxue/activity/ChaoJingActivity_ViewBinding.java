/*
 * Connects ChaoJingActivity to its layout. The constructor fills the list, the tab labels, the
 * indicator views and the two tab containers, and sends clicks on both tab containers and on the
 * title back arrow to the activity's onViewClicked. The clickable views are kept in fields so that
 * unbind can remove their listeners after it clears the activity's view fields.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Builds on the base binding, which handles the views that the base activity declares.
 */
public class ChaoJingActivity_ViewBinding<T extends ChaoJingActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * These hold the copy tab container, the record tab container and the back arrow, in that order,
   * so unbind can detach them.
   */
  private View view2131296652;
  private View view2131296669;
  private View view2131296747;

  /**
   * The base views are bound first; each lookup fails with its description if the id is missing or
   * has the wrong type.
   */
  @UiThread
  public ChaoJingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    target.tvChaoxie = Utils.findRequiredViewAsType(source, R.id.tv_chaoxie, "field 'tvChaoxie'", TextView.class);
    // The indicator fields are plain Views, so no cast or type check is needed.
    target.viewChaoxie = Utils.findRequiredView(source, R.id.view_chaoxie, "field 'viewChaoxie'");
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    // Each tab container is found once, stored as a field, cast to AutoRelativeLayout and given a
    // debouncing listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_chaoxie, "field 'rlChaoxie' and method 'onViewClicked'");
    target.rlChaoxie = Utils.castView(view, R.id.rl_chaoxie, "field 'rlChaoxie'", AutoRelativeLayout.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", AutoRelativeLayout.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has only a click handler and no field, yet it is kept so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all seven view fields of the activity and removes the three click listeners, so the
   * views no longer reference the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lvType = null;
    target.tvChaoxie = null;
    target.viewChaoxie = null;
    target.viewRecord = null;
    target.rlChaoxie = null;
    target.tvRecord = null;
    target.rlRecord = null;

    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
