/*
 * Binds CopyFragment's views: the constructor finds each view by id in source and assigns it to
 * the fragment's field, and for the ten clickable views keeps its own reference and sets a
 * debouncing listener that passes the clicked view to onViewClicked. unbind reverses this after
 * the base binding's own unbind: it nulls the fragment's fields, then removes and drops each
 * listener. The constructor must run on the UI thread before the fragment reads its fields, and
 * unbind runs once, since a second call would find the kept views already null.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.example.administrator.zhengxinguoxue.util.PaletteView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the views of CopyFragment (the copying screen) and routes the clicks of the title's right
 * text, the book, preview, finish and restart texts, the next and rewrite texts and the three pen
 * buttons to onViewClicked. The back arrow gets its listener in initView.
 */
public class CopyFragment_ViewBinding<T extends CopyFragment> extends BaseActicvity_ViewBinding<T> {
  /**
   * These ten keep the clicked views so unbind can take their listeners off after the fragment's
   * fields are nulled.
   */
  private View titleRightTvView;
  private View tvChooseBookView;
  private View tvPreviewView;
  private View tvFinishView;
  private View tvRewriteView;
  private View tvNextTextView;
  private View tvRewriteTextView;
  private View ivPenSmallView;
  private View ivPenMiddleView;
  private View ivPenBigView;

  @UiThread
  public CopyFragment_ViewBinding(final T target, View source) {
    // The base binding gets the same target and source first; unbind later reads target back
    // through this.target, a field of the base.
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that message.
    target.titleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // A clickable view is found once, cast for the field and kept as it is, so the listener and
    // unbind work on the same object.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    titleRightTvView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, so onViewClicked must tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title_v, "field 'titleV'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_book, "field 'tvChooseBook' and method 'onViewClicked'");
    target.tvChooseBook = Utils.castView(view, R.id.tv_choose_book, "field 'tvChooseBook'", TextView.class);
    tvChooseBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCopyText is bound without a listener; the fragment only sets or reads its text.
    target.tvCopyText = Utils.findRequiredViewAsType(source, R.id.tv_copy_text, "field 'tvCopyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_text, "field 'tvNextText' and method 'onViewClicked'");
    target.tvNextText = Utils.castView(view, R.id.tv_next_text, "field 'tvNextText'", TextView.class);
    tvNextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rewrite_text, "field 'tvRewriteText' and method 'onViewClicked'");
    target.tvRewriteText = Utils.castView(view, R.id.tv_rewrite_text, "field 'tvRewriteText'", TextView.class);
    tvRewriteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleRightIv is only bound; any click handling for it has to be set outside this class.
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rewrite, "field 'tvRewrite' and method 'onViewClicked'");
    target.tvRewrite = Utils.castView(view, R.id.tv_rewrite, "field 'tvRewrite'", TextView.class);
    tvRewriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pen_small, "field 'ivPenSmall' and method 'onViewClicked'");
    target.ivPenSmall = Utils.castView(view, R.id.iv_pen_small, "field 'ivPenSmall'", ImageView.class);
    ivPenSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pen_middle, "field 'ivPenMiddle' and method 'onViewClicked'");
    target.ivPenMiddle = Utils.castView(view, R.id.iv_pen_middle, "field 'ivPenMiddle'", ImageView.class);
    ivPenMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pen_big, "field 'ivPenBig' and method 'onViewClicked'");
    target.ivPenBig = Utils.castView(view, R.id.iv_pen_big, "field 'ivPenBig'", ImageView.class);
    ivPenBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The painter view must be a PaletteView in the layout, or the type check throws.
    target.painter = Utils.findRequiredViewAsType(source, R.id.painter, "field 'painter'", PaletteView.class);
    // tvTextSize is bound without a listener, like painter.
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the fields can still be cleared if the base drops its
    // reference.
    T target = this.target;
    super.unbind();

    // Nulling the fields lets the old views be collected; any use of them after unbind throws
    // NullPointerException.
    target.titleBackIv = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.titleV = null;
    target.tvChooseBook = null;
    target.tvCopyText = null;
    target.tvNextText = null;
    target.tvRewriteText = null;
    target.titleRightIv = null;
    target.tvPreview = null;
    target.tvFinish = null;
    target.tvRewrite = null;
    target.ivPenSmall = null;
    target.ivPenMiddle = null;
    target.ivPenBig = null;
    target.painter = null;
    target.tvTextSize = null;

    // Each listener captures the fragment as target, so it is removed before the kept view is
    // dropped; otherwise a view that outlived the fragment would keep it reachable.
    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
    tvChooseBookView.setOnClickListener(null);
    tvChooseBookView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvRewriteView.setOnClickListener(null);
    tvRewriteView = null;
    tvNextTextView.setOnClickListener(null);
    tvNextTextView = null;
    tvRewriteTextView.setOnClickListener(null);
    tvRewriteTextView = null;
    ivPenSmallView.setOnClickListener(null);
    ivPenSmallView = null;
    ivPenMiddleView.setOnClickListener(null);
    ivPenMiddleView = null;
    ivPenBigView.setOnClickListener(null);
    ivPenBigView = null;
  }
}
