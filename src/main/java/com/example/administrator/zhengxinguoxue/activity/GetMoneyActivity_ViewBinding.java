/*
 * Binds GetMoneyActivity's views with ButterKnife. The constructor first lets
 * BaseActicvity_ViewBinding bind the inherited views, then finds three TextViews and three
 * AutoRelativeLayout rows by id and stores them in the activity's fields. The three rows and the
 * title back icon all send taps to the single target.onViewClicked, so the activity must tell them
 * apart by the clicked view. The clickable views are also kept in this object's fields so that
 * unbind can remove their listeners after clearing the activity fields.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class GetMoneyActivity_ViewBinding<T extends GetMoneyActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Each of these holds one clickable view so unbind can detach its listener.
   */
  private View view2131296661;

  private View view2131296679;

  private View view2131296658;

  private View view2131296747;

  @UiThread
  public GetMoneyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.zhuce = Utils.findRequiredViewAsType(source, R.id.zhuce, "field 'zhuce'", TextView.class);
    target.tvShifouzhuce = Utils.findRequiredViewAsType(source, R.id.tv_shifouzhuce, "field 'tvShifouzhuce'", TextView.class);
    target.tvShifouwancheng = Utils.findRequiredViewAsType(source, R.id.tv_shifouwancheng, "field 'tvShifouwancheng'", TextView.class);
    View view;
    // findRequiredView throws if the id is not in the layout. The description string names both
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_jingzuo, "field 'rlJingzuo' and method 'onViewClicked'");
    target.rlJingzuo = Utils.castView(view, R.id.rl_jingzuo, "field 'rlJingzuo'", AutoRelativeLayout.class);
    view2131296661 = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvZhurenshu = Utils.findRequiredViewAsType(source, R.id.tv_zhurenshu, "field 'tvZhurenshu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhuren, "field 'rlZhuren' and method 'onViewClicked'");
    target.rlZhuren = Utils.castView(view, R.id.rl_zhuren, "field 'rlZhuren'", AutoRelativeLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGuankanshu = Utils.findRequiredViewAsType(source, R.id.tv_guankanshu, "field 'tvGuankanshu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_guankanshipin, "field 'rlGuankanshipin' and method 'onViewClicked'");
    target.rlGuankanshipin = Utils.castView(view, R.id.rl_guankanshipin, "field 'rlGuankanshipin'", AutoRelativeLayout.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon has a click method but no field, so it is looked up and not cast.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the clears below still reach
    // the activity even if the base unbind resets its target.
    T target = this.target;
    super.unbind();

    target.zhuce = null;
    target.tvShifouzhuce = null;
    target.tvShifouwancheng = null;
    target.rlJingzuo = null;
    target.tvZhurenshu = null;
    target.rlZhuren = null;
    target.tvGuankanshu = null;
    target.rlGuankanshipin = null;

    // Removing the listeners stops the views from holding closures that reference the activity.
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
