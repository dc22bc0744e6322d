/*
 * Connects LoveGiveActivity's view fields and click handlers to the layout. The constructor looks
 * up each required view by id, casts it and stores it in the activity. It gives the minus, plus,
 * buy and back views and the root view a debouncing click listener that calls onViewClicked. Those
 * five views are also kept in fields here so that unbind can clear their listeners. After the base
 * class unbinds, unbind sets every bound activity field to null, so the activity must not use
 * those views afterwards.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class LoveGiveActivity_ViewBinding<T extends LoveGiveActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * These view fields are kept only so that unbind can remove the listeners set on them.
   */
  private View tvReductionView;

  private View tvAddView;

  private View tvBuyView;

  private View viewSource;

  private View titleBackView;

  @UiThread
  public LoveGiveActivity_ViewBinding(final T target, View source) {
    // The base binding runs first. Each required lookup below fails with the quoted field
    // description if its id is missing from the layout.
    super(target, source);

    View view;
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookDetailName = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_name, "field 'tvBookDetailName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the stored field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_reduction, "field 'tvReduction' and method 'onViewClicked'");
    target.tvReduction = Utils.castView(view, R.id.tv_reduction, "field 'tvReduction'", TextView.class);
    tvReductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirstInstructions = Utils.findRequiredViewAsType(source, R.id.tv_first_instructions, "field 'tvFirstInstructions'", TextView.class);
    target.tvSecondInstructions = Utils.findRequiredViewAsType(source, R.id.tv_second_instructions, "field 'tvSecondInstructions'", TextView.class);
    target.tvThirdInstructions = Utils.findRequiredViewAsType(source, R.id.tv_third_instructions, "field 'tvThirdInstructions'", TextView.class);
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The source view gets a listener that calls the no-argument onViewClicked(), not the one that
    // switches on the view id.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // title_back_iv has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.tvBookName = null;
    target.tvBookDetailName = null;
    target.tvUnitPrice = null;
    target.tvReduction = null;
    target.tvNumber = null;
    target.tvAdd = null;
    target.tvFirstInstructions = null;
    target.tvSecondInstructions = null;
    target.tvThirdInstructions = null;
    target.tvBuyNumber = null;
    target.tvPayMoney = null;
    target.tvBuy = null;

    // Clearing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    tvReductionView.setOnClickListener(null);
    tvReductionView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
