/*
 * Binds WebViewActivity to its layout. The constructor assigns the parent layout and the WebView,
 * then gives five layouts a debouncing listener that forwards the tapped view to onViewClicked.
 * unbind nulls the two fields and detaches all five listeners.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * The five fields each hold one clicked layout, only so unbind can detach its listener.
   */
  private View view2131296560;

  private View view2131296556;

  private View view2131296561;

  private View view2131296569;

  private View view2131296565;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Both lookups throw at bind time if the id is missing or has the wrong type.
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoRelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // ll_main, ll_copy, ll_main_web, ll_share and ll_mine are not stored in the activity; they
    // only report clicks.
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, so onViewClicked must branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClicked'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_web, "method 'onViewClicked'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so it is still available for clearing.
    T target = this.target;
    super.unbind();

    target.parent = null;
    target.webView = null;

    // Each listener is detached because it captures target; running unbind twice would throw on
    // these now-null references.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
