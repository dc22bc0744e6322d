/*
 * Connects LectureNewMediaPlayActivity's layout to its fields and its click handling. The
 * constructor looks up 22 views by id and stores them in the target. It attaches a listener to 12
 * of them that forwards to target.onViewClicked with the clicked view, and keeps those 12 in its
 * own fields. unbind runs the base unbind first. It then nulls the 22 target fields and, for each
 * kept view, removes the listener and drops the reference.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.xw.repo.BubbleSeekBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Generic in T, so the same binding serves any subclass of LectureNewMediaPlayActivity through the
 * fields it inherits.
 */
public class LectureNewMediaPlayActivity_ViewBinding<T extends LectureNewMediaPlayActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Each view field below holds one view that was given a click listener, so unbind can remove it.
   * Nine of these views also back a target field and three do not.
   */
  private View view2131296336;

  private View view2131296791;

  private View view2131296856;

  private View view2131296855;

  private View view2131296854;

  private View view2131296810;

  private View view2131296323;

  private View view2131296328;

  private View view2131296332;

  private View view2131296747;

  private View view2131296749;

  private View view2131296775;

  @UiThread
  public LectureNewMediaPlayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for each clickable view. The view is looked up, cast into its target
    // field, stored here and then given its listener.
    View view;
    // findRequiredView fails with this description if the id is absent from source. castView fails
    // the same way if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    view2131296336 = view;
    // Each listener is debounced and passes the clicked view on. onViewClicked must therefore tell
    // the twelve sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, with the same failure on a
    // missing id or a wrong class.
    target.gvVideoList = Utils.findRequiredViewAsType(source, R.id.gv_video_list, "field 'gvVideoList'", InnerGridView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", BubbleSeekBar.class);
    target.tvBookMedia = Utils.findRequiredViewAsType(source, R.id.tv_book_media, "field 'tvBookMedia'", TextView.class);
    // The view with id tv_evaluate is stored in the field tvComments, so the field name and the id
    // differ here.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = Utils.castView(view, R.id.tv_evaluate, "field 'tvComments'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvFullText = Utils.findRequiredViewAsType(source, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
    // parent is cast to AutoRelativeLayout, so the view at ll_parent in this layout must be of
    // that class.
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoRelativeLayout.class);
    // The three text-size views share onViewClicked with every other clickable view in this
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_text_size_small, "field 'tvTextSizeSmall' and method 'onViewClicked'");
    target.tvTextSizeSmall = Utils.castView(view, R.id.tv_text_size_small, "field 'tvTextSizeSmall'", TextView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle' and method 'onViewClicked'");
    target.tvTextSizeMiddle = Utils.castView(view, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_big, "field 'tvTextSizeBig' and method 'onViewClicked'");
    target.tvTextSizeBig = Utils.castView(view, R.id.tv_text_size_big, "field 'tvTextSizeBig'", TextView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvDuctionTime = Utils.findRequiredViewAsType(source, R.id.tv_duction_time, "field 'tvDuctionTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jane_traditional, "field 'tvJaneTraditional' and method 'onViewClicked'");
    target.tvJaneTraditional = Utils.castView(view, R.id.tv_jane_traditional, "field 'tvJaneTraditional'", TextView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnChangeType is typed as TextView rather than Button, so any TextView at btn_change_type
    // passes the cast.
    view = Utils.findRequiredView(source, R.id.btn_change_type, "field 'btnChangeType' and method 'onViewClicked'");
    target.btnChangeType = Utils.castView(view, R.id.btn_change_type, "field 'btnChangeType'", TextView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMedia = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'llMedia'", AutoLinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_last_music, "field 'btnLastMusic' and method 'onViewClicked'");
    target.btnLastMusic = Utils.castView(view, R.id.btn_last_music, "field 'btnLastMusic'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_music, "field 'btnNextMusic' and method 'onViewClicked'");
    target.btnNextMusic = Utils.castView(view, R.id.btn_next_music, "field 'btnNextMusic'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChooseNumber = Utils.findRequiredViewAsType(source, R.id.rl_choose_number, "field 'rlChooseNumber'", AutoRelativeLayout.class);
    // This layout carries both the video player and the seekbar and playback buttons bound above.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", AutoLinearLayout.class);
    // The last three clickable views have no target field and reach the activity only as the
    // argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onViewClicked'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_number, "method 'onViewClicked'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, after the constructor, because each kept view is dereferenced here and
   * then set to null.
   */
  @Override
  public void unbind() {
    // The local copy of target is taken before super.unbind() and is used for all of the clearing
    // below.
    T target = this.target;
    super.unbind();

    // Nulling all 22 target fields leaves the activity holding no views from source.
    target.btnStart = null;
    target.gvVideoList = null;
    target.seekbar = null;
    target.tvBookMedia = null;
    target.tvComments = null;
    target.tvNum = null;
    target.tvFullText = null;
    target.parent = null;
    target.tvTextSizeSmall = null;
    target.tvTextSizeMiddle = null;
    target.tvTextSizeBig = null;
    target.tvCurrentTime = null;
    target.tvDuctionTime = null;
    target.tvJaneTraditional = null;
    target.btnChangeType = null;
    target.llMedia = null;
    target.scroll = null;
    target.btnLastMusic = null;
    target.btnNextMusic = null;
    target.rlChooseNumber = null;
    target.jcVideoPlayerStandard = null;
    target.llBook = null;

    // Removing each listener drops the anonymous class that captured target, and then the view
    // reference itself is released.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
