/*
 * Connects LocalBookDetailActivity's annotated fields and its onViewClicked handler to the views
 * under the given root. The constructor looks up each id, assigns the TextView fields on the
 * target, and gives every clickable view a DebouncingOnClickListener that forwards to
 * onViewClicked. It keeps its own reference to each such view so unbind can later detach the
 * listener. unbind reverses this after the base binding's own unbind, clearing the target's fields
 * and removing the listeners.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

/**
 * Generic over T so the same binding serves any subclass of the activity; the base binding's
 * constructor runs first, before any lookup here.
 */
public class LocalBookDetailActivity_ViewBinding<T extends LocalBookDetailActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Views kept only so unbind can remove their click listeners; the two title views have no field
   * on the target here.
   */
  private View tvTextSizeBigView;
  private View tvTextSizeMiddleView;
  private View tvTextSizeSmallView;
  private View tvJaneTraditionalView;
  private View tvDownloadView;
  private View tvCollectionView;
  private View titleBackIvView;
  private View titleRightTvView;

  @UiThread
  public LocalBookDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws with this description in its message when the id is absent from
    // source, so a layout missing any of these views fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.tv_text_size_big, "field 'tvTextSizeBig' and method 'onViewClicked'");
    // castView checks the found view's type and reports the same field name if it is not a
    // TextView.
    target.tvTextSizeBig = Utils.castView(view, R.id.tv_text_size_big, "field 'tvTextSizeBig'", TextView.class);
    tvTextSizeBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle' and method 'onViewClicked'");
    target.tvTextSizeMiddle = Utils.castView(view, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle'", TextView.class);
    tvTextSizeMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_small, "field 'tvTextSizeSmall' and method 'onViewClicked'");
    target.tvTextSizeSmall = Utils.castView(view, R.id.tv_text_size_small, "field 'tvTextSizeSmall'", TextView.class);
    tvTextSizeSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jane_traditional, "field 'tvJaneTraditional' and method 'onViewClicked'");
    target.tvJaneTraditional = Utils.castView(view, R.id.tv_jane_traditional, "field 'tvJaneTraditional'", TextView.class);
    tvJaneTraditionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvFullText only displays text, so it is bound without a click listener and no view reference
    // is kept for it.
    target.tvFullText = Utils.findRequiredViewAsType(source, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click is bound for these two ids; no field on the target receives the views.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    titleRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind runs, so the clearing below does not depend on
    // this.target afterwards.
    T target = this.target;
    super.unbind();

    target.tvTextSizeBig = null;
    target.tvTextSizeMiddle = null;
    target.tvTextSizeSmall = null;
    target.tvJaneTraditional = null;
    target.tvFullText = null;
    target.tvDownload = null;
    target.tvCollection = null;

    // Listeners are detached so these views no longer reach the activity through the forwarding
    // listeners.
    tvTextSizeBigView.setOnClickListener(null);
    tvTextSizeBigView = null;
    tvTextSizeMiddleView.setOnClickListener(null);
    tvTextSizeMiddleView = null;
    tvTextSizeSmallView.setOnClickListener(null);
    tvTextSizeSmallView = null;
    tvJaneTraditionalView.setOnClickListener(null);
    tvJaneTraditionalView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
  }
}
