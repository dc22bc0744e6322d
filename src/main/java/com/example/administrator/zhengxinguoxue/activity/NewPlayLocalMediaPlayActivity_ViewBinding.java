/*
 * Connects a NewPlayLocalMediaPlayActivity to the views of its inflated layout. The constructor
 * looks up each required view by id under source, casts it to the field's type and stores it on
 * the target. For twelve clickable views it also installs a debouncing listener that forwards the
 * click to the target's onViewClicked(View). Those twelve views are kept in private fields of this
 * binding so unbind() can detach their listeners later. The constructor must run on the UI thread
 * before the activity touches any bound field, and unbind() reverses both steps.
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
 * The type parameter lets this binding serve the activity or any subclass of it. Every field
 * reached through target must be visible from this package, or the direct assignments below would
 * not compile.
 */
public class NewPlayLocalMediaPlayActivity_ViewBinding<T extends NewPlayLocalMediaPlayActivity> extends BaseActicvity_ViewBinding<T> {
    /**
     * These views are held only so unbind() can remove their listeners. The activity keeps its own
     * typed references separately, and the two title icons have no activity field at all.
     */
    private View btnLastMusicView;
    private View btnStartView;
    private View btnNextMusicView;
    private View btnChangeTypeView;
    private View tvTextSizeBigView;
    private View tvTextSizeMiddleView;
    private View tvTextSizeSmallView;
    private View tvJaneTraditionalView;
    private View tvAixinlingyongView;
    private View tvAixingoumaiView;
    private View titleBackView;
    private View titleRightView;

    /**
     * Lookups run in order and stop at the first id missing from source, because the find helpers
     * throw and the quoted description names the field or method that needed the view. Fields
     * assigned before the missing id stay set.
     */
    @UiThread
    public NewPlayLocalMediaPlayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", AutoRelativeLayout.class);
        target.tvBookMedia = Utils.findRequiredViewAsType(source, R.id.tv_book_media, "field 'tvBookMedia'", TextView.class);
        // view is reused by every clickable block: the block finds the view, casts it for the
        // field, saves it for unbind(), then attaches the listener.
        View view;
        // This keeps the untyped View rather than using findRequiredViewAsType, because the same
        // object must be both cast for the field and stored for unbind().
        view = Utils.findRequiredView(source, R.id.btn_last_music, "field 'btnLastMusic' and method 'onViewClicked'");
        target.btnLastMusic = Utils.castView(view, R.id.btn_last_music, "field 'btnLastMusic'", Button.class);
        btnLastMusicView = view;
        // All twelve listeners call the same onViewClicked with the clicked View, so the activity
        // must tell the controls apart from that argument. The debouncing base drops a repeat
        // click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_music, "field 'btnNextMusic' and method 'onViewClicked'");
        target.btnNextMusic = Utils.castView(view, R.id.btn_next_music, "field 'btnNextMusic'", Button.class);
        btnNextMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_type, "field 'btnChangeType' and method 'onViewClicked'");
        // btn_change_type is cast to TextView even though the field name starts with btn. Since
        // Button extends TextView, either widget in the layout passes this cast.
        target.btnChangeType = Utils.castView(view, R.id.btn_change_type, "field 'btnChangeType'", TextView.class);
        btnChangeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        // Views with no click handling are found and cast in one step and get no entry in this
        // binding's own fields.
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", BubbleSeekBar.class);
        target.llMedia = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'llMedia'", AutoLinearLayout.class);
        target.gvVideoList = Utils.findRequiredViewAsType(source, R.id.gv_video_list, "field 'gvVideoList'", InnerGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_text_size_big, "field 'tvTextSizeBig' and method 'onViewClicked'");
        target.tvTextSizeBig = Utils.castView(view, R.id.tv_text_size_big, "field 'tvTextSizeBig'", TextView.class);
        tvTextSizeBigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle' and method 'onViewClicked'");
        target.tvTextSizeMiddle = Utils.castView(view, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle'", TextView.class);
        tvTextSizeMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_small, "field 'tvTextSizeSmall' and method 'onViewClicked'");
        target.tvTextSizeSmall = Utils.castView(view, R.id.tv_text_size_small, "field 'tvTextSizeSmall'", TextView.class);
        tvTextSizeSmallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jane_traditional, "field 'tvJaneTraditional' and method 'onViewClicked'");
        target.tvJaneTraditional = Utils.castView(view, R.id.tv_jane_traditional, "field 'tvJaneTraditional'", TextView.class);
        tvJaneTraditionalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        target.tvFullText = Utils.findRequiredViewAsType(source, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.tvDuctionTime = Utils.findRequiredViewAsType(source, R.id.tv_duction_time, "field 'tvDuctionTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_aixinlingyong, "field 'tvAixinlingyong' and method 'onViewClicked'");
        target.tvAixinlingyong = Utils.castView(view, R.id.tv_aixinlingyong, "field 'tvAixinlingyong'", TextView.class);
        tvAixinlingyongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aixingoumai, "field 'tvAixingoumai' and method 'onViewClicked'");
        target.tvAixingoumai = Utils.castView(view, R.id.tv_aixingoumai, "field 'tvAixingoumai'", TextView.class);
        tvAixingoumaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        target.llAixin = Utils.findRequiredViewAsType(source, R.id.ll_aixin, "field 'llAixin'", AutoLinearLayout.class);
        target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", AutoLinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
        // The two title icons get only a listener and no activity field, so their View is stored
        // without a cast.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewClicked'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
    }

    /**
     * The target is copied into a local before super.unbind() runs, so the clears below do not
     * read this.target after the base class has finished.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        // Nulling each field lets the view tree be released from the activity. Any use of these
        // fields after unbind() throws NullPointerException.
        target.jcVideoPlayerStandard = null;
        target.parent = null;
        target.tvBookMedia = null;
        target.btnLastMusic = null;
        target.btnStart = null;
        target.btnNextMusic = null;
        target.btnChangeType = null;
        target.seekbar = null;
        target.llMedia = null;
        target.gvVideoList = null;
        target.tvTextSizeBig = null;
        target.tvTextSizeMiddle = null;
        target.tvTextSizeSmall = null;
        target.tvJaneTraditional = null;
        target.tvFullText = null;
        target.tvCurrentTime = null;
        target.tvDuctionTime = null;
        target.tvAixinlingyong = null;
        target.tvAixingoumai = null;
        target.llAixin = null;
        target.llBook = null;
        target.scrollView = null;

        // Each listener is removed before its reference is dropped. unbind() is a one-shot call:
        // afterwards these fields are null, and calling it again would dereference them.
        btnLastMusicView.setOnClickListener(null);
        btnLastMusicView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        btnNextMusicView.setOnClickListener(null);
        btnNextMusicView = null;
        btnChangeTypeView.setOnClickListener(null);
        btnChangeTypeView = null;
        tvTextSizeBigView.setOnClickListener(null);
        tvTextSizeBigView = null;
        tvTextSizeMiddleView.setOnClickListener(null);
        tvTextSizeMiddleView = null;
        tvTextSizeSmallView.setOnClickListener(null);
        tvTextSizeSmallView = null;
        tvJaneTraditionalView.setOnClickListener(null);
        tvJaneTraditionalView = null;
        tvAixinlingyongView.setOnClickListener(null);
        tvAixinlingyongView = null;
        tvAixingoumaiView.setOnClickListener(null);
        tvAixingoumaiView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
