/*
 * Binds BuyFlowerActivity's views with ButterKnife. Clicks from the minus, plus, buy and back
 * views go to onViewClicked(View), while clicks on the root view itself go to the no-argument
 * onViewClicked(). Each clickable view is also kept in a field here, so unbind can detach its
 * listener after clearing the activity's view fields. Lookups throw at bind time when an id is
 * missing or a view is not the expected type.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

/**
 * T is bounded by BuyFlowerActivity, so the binding can assign that class's view fields and call
 * both onViewClicked overloads directly.
 */
public class BuyFlowerActivity_ViewBinding<T extends BuyFlowerActivity> extends BaseActicvity_ViewBinding<T> {
    /**
     * There is one field per click-wired view, including the root source, so unbind can reach them
     * all.
     */
    private View tvReductionView;
    private View tvAddView;
    private View tvBuyView;
    private View viewSource;
    private View titleBackIvView;

    @UiThread
    public BuyFlowerActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookDetailName = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_name, "field 'tvBookDetailName'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        // This view is wired for clicks as well as stored, and the description names both uses, so
        // a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.tv_reduction, "field 'tvReduction' and method 'onViewClicked'");
        target.tvReduction = Utils.castView(view, R.id.tv_reduction, "field 'tvReduction'", TextView.class);
        tvReductionView = view;
        // The debouncing listener filters rapid repeated clicks before it forwards the tapped
        // view.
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
        target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'ivBackImg'", ImageView.class);
        // @OnClick without ids binds the root view
        view = source;
        // Setting a listener also makes the root clickable, so it takes taps that land outside
        // child views with their own listeners.
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The back arrow has no field on the activity, so only this reference is kept. Its click
        // reaches the case that finishes the activity.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        titleBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable after super.unbind(), so its fields can still
        // be nulled.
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
        target.ivBackImg = null;

        // Listeners are removed before their references are dropped, so none of these views calls
        // into the activity after unbind.
        tvReductionView.setOnClickListener(null);
        tvReductionView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
        titleBackIvView.setOnClickListener(null);
        titleBackIvView = null;
    }
}
