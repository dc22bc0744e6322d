/*
 * Connects MineFragment's view fields and click handling to a root view, and later releases them.
 * The constructor looks up each id in source, throws if the view is missing or has the wrong type,
 * and assigns the matching field. For twelve ids it also keeps the view in a field of its own and
 * attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind may run only once
 * after construction: it nulls the fragment's fields, removes those listeners and drops the
 * target.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.othershe.library.NiceImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T lets the same binding serve MineFragment or a subclass of it. target is null once unbind has
 * run.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the eleven after it each keep one view that received a click listener, so
   * unbind can remove that listener without looking the view up again.
   */
  private View view2131296864;

  private View view2131296798;

  private View view2131296668;

  private View view2131296675;

  private View view2131296812;

  private View view2131296823;

  private View view2131296672;

  private View view2131296659;

  private View view2131296676;

  private View view2131296663;

  private View view2131296655;

  private View view2131296662;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id: it holds the looked-up view, is cast into the
    // fragment's field and is then kept for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a NiceImageView, and
    // the quoted text names the field in that error.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", NiceImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tvUserBalance'", TextView.class);
    // Lookup and cast are separate steps so the same View can also be given the listener. The
    // description names both the field and the method for any error message.
    view = Utils.findRequiredView(source, R.id.tv_user_change_information, "field 'tvUserChangeInformation' and method 'onViewClicked'");
    target.tvUserChangeInformation = Utils.castView(view, R.id.tv_user_change_information, "field 'tvUserChangeInformation'", TextView.class);
    view2131296864 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding, so a quick double
    // tap does not open the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on unchanged, and onViewClicked chooses its case from that
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'tvGetMoney' and method 'onViewClicked'");
    target.tvGetMoney = Utils.castView(view, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Row views from here on are cast to AutoRelativeLayout, so each matching layout element must
    // be that type or the constructor throws.
    view = Utils.findRequiredView(source, R.id.rl_play_history, "field 'rlPlayHistory' and method 'onViewClicked'");
    target.rlPlayHistory = Utils.castView(view, R.id.rl_play_history, "field 'rlPlayHistory'", AutoRelativeLayout.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_collection, "field 'rlUserCollection' and method 'onViewClicked'");
    target.rlUserCollection = Utils.castView(view, R.id.rl_user_collection, "field 'rlUserCollection'", AutoRelativeLayout.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_video, "field 'tvLocalVideo' and method 'onViewClicked'");
    target.tvLocalVideo = Utils.castView(view, R.id.tv_local_video, "field 'tvLocalVideo'", AutoRelativeLayout.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The merit row follows the same steps, and a click on it reaches the case in onViewClicked
    // that reads Constant.session.
    view = Utils.findRequiredView(source, R.id.tv_my_merit, "field 'tvMyMerit' and method 'onViewClicked'");
    target.tvMyMerit = Utils.castView(view, R.id.tv_my_merit, "field 'tvMyMerit'", AutoRelativeLayout.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store, "field 'rlStore' and method 'onViewClicked'");
    target.rlStore = Utils.castView(view, R.id.rl_store, "field 'rlStore'", AutoRelativeLayout.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Clicks on this row reach onViewClicked, which checks that a profile has been loaded before
    // using it.
    view = Utils.findRequiredView(source, R.id.rl_help_prize, "field 'rlHelpPrize' and method 'onViewClicked'");
    target.rlHelpPrize = Utils.castView(view, R.id.rl_help_prize, "field 'rlHelpPrize'", AutoRelativeLayout.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_guide, "field 'rlUserGuide' and method 'onViewClicked'");
    target.rlUserGuide = Utils.castView(view, R.id.rl_user_guide, "field 'rlUserGuide'", AutoRelativeLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_love_recive, "field 'rlLoveRecive' and method 'onViewClicked'");
    target.rlLoveRecive = Utils.castView(view, R.id.rl_love_recive, "field 'rlLoveRecive'", AutoRelativeLayout.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This row is bound and given a listener like the others, and its case in onViewClicked only
    // breaks.
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService' and method 'onViewClicked'");
    target.rlCustomerService = Utils.castView(view, R.id.rl_customer_service, "field 'rlCustomerService'", AutoRelativeLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title-bar views and the privacy row are bound as fields only, with no click listener
    // attached here.
    target.titleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title_v, "field 'titleV'", AutoRelativeLayout.class);
    // rlYinsizhengce gets its click listener later, in MineFragment.initView.
    target.rlYinsizhengce = Utils.findRequiredViewAsType(source, R.id.rl_yinsizhengce, "field 'rlYinsizhengce'", AutoRelativeLayout.class);
    // The lecture-collection row has no field on the fragment, so only its view is kept, for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rl_lecture_collection, "method 'onViewClicked'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching fields and listeners that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the fragment's bound fields are null.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserBalance = null;
    target.tvUserChangeInformation = null;
    target.tvGetMoney = null;
    target.rlPlayHistory = null;
    target.rlUserCollection = null;
    target.tvLocalVideo = null;
    target.tvMyMerit = null;
    target.rlStore = null;
    target.rlHelpPrize = null;
    target.rlUserGuide = null;
    target.rlLoveRecive = null;
    target.rlCustomerService = null;
    target.titleBackIv = null;
    target.titleTv = null;
    target.titleRightIv = null;
    target.titleRightTv = null;
    target.titleV = null;
    target.rlYinsizhengce = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture target.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;

    // Clearing target marks the binding as released, which the check at the start of unbind relies
    // on.
    this.target = null;
  }
}
