/*
 * Connects NewMediaPlayActivity's layout to 25 target fields and sends clicks on 14 views to
 * target.onViewClicked, passing the clicked view. The constructor first does 14 plain lookups. It
 * then binds the 11 clickable views that also have a target field, and finally the three that do
 * not. Each clickable view is kept in a field of this class named after its id so that unbind can
 * detach it.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.xw.repo.BubbleSeekBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

/**
 * Finds the views of NewMediaPlayActivity in source, stores them in its fields and routes their clicks to
 * onViewClicked. unbind undoes both steps.
 */
public class NewMediaPlayActivity_ViewBinding<T extends NewMediaPlayActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Each field is named after the id of the view it holds. Only views that were given a listener
   * appear here, and each has a matching detach in unbind.
   */
  private View view_btn_last_music;
  private View view_btn_start;
  private View view_btn_next_music;
  private View view_btn_change_type;
  private View view_tv_text_size_small;
  private View view_tv_text_size_middle;
  private View view_tv_text_size_big;
  private View view_tv_aixingoumai;
  private View view_tv_aixinlingyong;
  private View view_tv_evaluate;
  private View view_tv_jane_traditional;
  private View view_title_back_iv;
  private View view_title_right_tv;
  private View view_tv_choose_number;

  @UiThread
  public NewMediaPlayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable view through its lookup, cast, storage and listener setup.
    View view;
    // These 14 views need no click handling, so each is found and cast in one step. A missing id
    // or a wrong class fails with the quoted description.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoRelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.tvBookMedia = Utils.findRequiredViewAsType(source, R.id.tv_book_media, "field 'tvBookMedia'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", BubbleSeekBar.class);
    target.llMedia = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'llMedia'", AutoLinearLayout.class);
    target.rlChooseNumber = Utils.findRequiredViewAsType(source, R.id.rl_choose_number, "field 'rlChooseNumber'", AutoRelativeLayout.class);
    // gvVideoList is bound as an InnerGridView, so the layout must use that class at
    // gv_video_list.
    target.gvVideoList = Utils.findRequiredViewAsType(source, R.id.gv_video_list, "field 'gvVideoList'", InnerGridView.class);
    target.tvFullText = Utils.findRequiredViewAsType(source, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
    target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", AutoLinearLayout.class);
    // llAixin is bound only as a field. The tv_aixingoumai and tv_aixinlingyong views further down
    // are the ones that get listeners.
    target.llAixin = Utils.findRequiredViewAsType(source, R.id.ll_aixin, "field 'llAixin'", AutoLinearLayout.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvDuctionTime = Utils.findRequiredViewAsType(source, R.id.tv_duction_time, "field 'tvDuctionTime'", TextView.class);
    // btn_last_music, btn_start and btn_next_music are bound in that order. Each is found, cast to
    // Button, kept in its own field and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_last_music, "field 'btnLastMusic' and method 'onViewClicked'");
    target.btnLastMusic = Utils.castView(view, R.id.btn_last_music, "field 'btnLastMusic'", Button.class);
    view_btn_last_music = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    view_btn_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_music, "field 'btnNextMusic' and method 'onViewClicked'");
    target.btnNextMusic = Utils.castView(view, R.id.btn_next_music, "field 'btnNextMusic'", Button.class);
    view_btn_next_music = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnChangeType is cast to TextView rather than Button, so any TextView at btn_change_type
    // passes.
    view = Utils.findRequiredView(source, R.id.btn_change_type, "field 'btnChangeType' and method 'onViewClicked'");
    target.btnChangeType = Utils.castView(view, R.id.btn_change_type, "field 'btnChangeType'", TextView.class);
    view_btn_change_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text-size views share one handler, and onViewClicked tells them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tv_text_size_small, "field 'tvTextSizeSmall' and method 'onViewClicked'");
    target.tvTextSizeSmall = Utils.castView(view, R.id.tv_text_size_small, "field 'tvTextSizeSmall'", TextView.class);
    view_tv_text_size_small = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle' and method 'onViewClicked'");
    target.tvTextSizeMiddle = Utils.castView(view, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle'", TextView.class);
    view_tv_text_size_middle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_big, "field 'tvTextSizeBig' and method 'onViewClicked'");
    target.tvTextSizeBig = Utils.castView(view, R.id.tv_text_size_big, "field 'tvTextSizeBig'", TextView.class);
    view_tv_text_size_big = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_aixingoumai and tv_aixinlingyong are both clickable and are both stored as target fields.
    view = Utils.findRequiredView(source, R.id.tv_aixingoumai, "field 'tvAixingoumai' and method 'onViewClicked'");
    target.tvAixingoumai = Utils.castView(view, R.id.tv_aixingoumai, "field 'tvAixingoumai'", TextView.class);
    view_tv_aixingoumai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aixinlingyong, "field 'tvAixinlingyong' and method 'onViewClicked'");
    target.tvAixinlingyong = Utils.castView(view, R.id.tv_aixinlingyong, "field 'tvAixinlingyong'", TextView.class);
    view_tv_aixinlingyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at tv_evaluate is stored as tvEvaluate in this binding.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view_tv_evaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvJaneTraditional is the last clickable view with a target field, which makes eleven of
    // them.
    view = Utils.findRequiredView(source, R.id.tv_jane_traditional, "field 'tvJaneTraditional' and method 'onViewClicked'");
    target.tvJaneTraditional = Utils.castView(view, R.id.tv_jane_traditional, "field 'tvJaneTraditional'", TextView.class);
    view_tv_jane_traditional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views have no target field, and the activity sees them only as the
    // argument to onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view_title_back_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    view_title_right_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_number, "method 'onViewClicked'");
    view_tv_choose_number = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must follow the constructor and run at most once, because every kept view is dereferenced here
   * and then set to null.
   */
  @Override
  public void unbind() {
    // target is read into a local before super.unbind() and is used for all of the clearing that
    // follows.
    T target = this.target;
    super.unbind();

    // All 25 target fields are nulled so the activity keeps no reference to the unbound views.
    target.jcVideoPlayerStandard = null;
    target.parent = null;
    target.scroll = null;
    target.tvBookMedia = null;
    target.tvNum = null;
    target.seekbar = null;
    target.llMedia = null;
    target.rlChooseNumber = null;
    target.gvVideoList = null;
    target.tvFullText = null;
    target.llBook = null;
    target.llAixin = null;
    target.tvCurrentTime = null;
    target.tvDuctionTime = null;
    target.btnLastMusic = null;
    target.btnStart = null;
    target.btnNextMusic = null;
    target.btnChangeType = null;
    target.tvTextSizeSmall = null;
    target.tvTextSizeMiddle = null;
    target.tvTextSizeBig = null;
    target.tvAixingoumai = null;
    target.tvAixinlingyong = null;
    target.tvEvaluate = null;
    target.tvJaneTraditional = null;

    // Each of the 14 listeners is removed before its view reference is dropped, which releases the
    // callbacks that captured target.
    view_btn_last_music.setOnClickListener(null);
    view_btn_last_music = null;
    view_btn_start.setOnClickListener(null);
    view_btn_start = null;
    view_btn_next_music.setOnClickListener(null);
    view_btn_next_music = null;
    view_btn_change_type.setOnClickListener(null);
    view_btn_change_type = null;
    view_tv_text_size_small.setOnClickListener(null);
    view_tv_text_size_small = null;
    view_tv_text_size_middle.setOnClickListener(null);
    view_tv_text_size_middle = null;
    view_tv_text_size_big.setOnClickListener(null);
    view_tv_text_size_big = null;
    view_tv_aixingoumai.setOnClickListener(null);
    view_tv_aixingoumai = null;
    view_tv_aixinlingyong.setOnClickListener(null);
    view_tv_aixinlingyong = null;
    view_tv_evaluate.setOnClickListener(null);
    view_tv_evaluate = null;
    view_tv_jane_traditional.setOnClickListener(null);
    view_tv_jane_traditional = null;
    view_title_back_iv.setOnClickListener(null);
    view_title_back_iv = null;
    view_title_right_tv.setOnClickListener(null);
    view_title_right_tv = null;
    view_tv_choose_number.setOnClickListener(null);
    view_tv_choose_number = null;
  }
}
