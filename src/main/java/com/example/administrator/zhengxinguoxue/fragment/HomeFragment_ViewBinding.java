/*
 * Binds HomeFragment with no base class. The constructor stores target, then finds each view by
 * id, sets the fragment's field, and for each clickable view keeps the view and sets a debouncing
 * listener that forwards to onViewClicked. unbind checks that it has not run before, nulls all
 * sixteen fields, strips the listeners and drops target last, so a second call throws
 * IllegalStateException.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.ogaclejapan.arclayout.ArcLayout;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds HomeFragment's view fields and sends clicks on the seven views of its @OnClick to
 * onViewClicked.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; null marks a binding already undone.
   */
  protected T target;

  /**
   * The raw views are kept only so unbind can take their listeners off.
   */
  private View viewIvSetting;

  private View viewMSearch;

  private View viewBtnMbook;

  private View viewBtnMusic;

  private View viewBtnImage;

  private View viewBtnUser;

  private View viewTitleRightTv;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_setting must exist as an ImageView, or binding throws and the fragment's view cannot be
    // set up.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search row rl_search takes the click, not the EditText inside it; etSearch is bound only
    // for reading.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.rl_search, "field 'mSearch'", AutoRelativeLayout.class);
    viewMSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // banner, viewPager and lvMainList are bound without listeners.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The field is viewPager but the id is vp_main_list; renaming one does not rename the other.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_list, "field 'viewPager'", ViewPager.class);
    target.lvMainList = Utils.findRequiredViewAsType(source, R.id.lv_main_list, "field 'lvMainList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_mbook, "field 'btnMbook' and method 'onViewClicked'");
    target.btnMbook = Utils.castView(view, R.id.btn_mbook, "field 'btnMbook'", Button.class);
    viewBtnMbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music, "field 'btnMusic' and method 'onViewClicked'");
    target.btnMusic = Utils.castView(view, R.id.btn_music, "field 'btnMusic'", Button.class);
    viewBtnMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = Utils.castView(view, R.id.btn_image, "field 'btnImage'", Button.class);
    viewBtnImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user, "field 'btnUser' and method 'onViewClicked'");
    target.btnUser = Utils.castView(view, R.id.btn_user, "field 'btnUser'", Button.class);
    viewBtnUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // arcLayout and the title's back arrow, text and right icon are bound only.
    target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
    target.titleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    // Of the title bar's views only the right text gets a listener.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    viewTitleRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title_v, "field 'titleV'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise fail on the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's fields are null, so code that runs later must not touch them.
    target.ivSetting = null;
    target.etSearch = null;
    target.mSearch = null;
    target.banner = null;
    target.viewPager = null;
    target.lvMainList = null;
    target.btnMbook = null;
    target.btnMusic = null;
    target.btnImage = null;
    target.btnUser = null;
    target.arcLayout = null;
    target.titleBackIv = null;
    target.titleTv = null;
    target.titleRightIv = null;
    target.titleRightTv = null;
    target.titleV = null;

    // The listeners capture target, so removing them stops a view that outlives the fragment from
    // keeping it reachable.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewMSearch.setOnClickListener(null);
    viewMSearch = null;
    viewBtnMbook.setOnClickListener(null);
    viewBtnMbook = null;
    viewBtnMusic.setOnClickListener(null);
    viewBtnMusic = null;
    viewBtnImage.setOnClickListener(null);
    viewBtnImage = null;
    viewBtnUser.setOnClickListener(null);
    viewBtnUser = null;
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;

    // Cleared last, so the check above fails on any later call.
    this.target = null;
  }
}
