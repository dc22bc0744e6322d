/*
 * Connects a LectureCollectioActivity to the views of its layout and sends their taps back to it.
 * The constructor looks up each required view by id in source and stores it in a field of the
 * activity. The three tab rows, the title back icon and the title right text each get a debouncing
 * listener that calls the activity's single onViewClicked, so that method must tell the views
 * apart by id. Each clickable view is also held here so unbind can clear the activity's fields and
 * detach those listeners; unbind therefore runs once, after the constructor.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class LectureCollectioActivity_ViewBinding<T extends LectureCollectioActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * These five fields each hold one clickable view so unbind can remove exactly the listener set
   * here; they are non-null from the end of the constructor until unbind.
   */
  private View view2131296677;

  private View view2131296665;

  private View view2131296660;

  private View view2131296747;

  private View view2131296749;

  @UiThread
  public LectureCollectioActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    View view;
    // The description string names both the field and the method, so a layout without this id
    // fails with a message naming both; the view is fetched once, then cast to AutoRelativeLayout
    // for the field.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", AutoRelativeLayout.class);
    view2131296677 = view;
    // A tap arriving right after one that was already handled is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMedio = Utils.findRequiredViewAsType(source, R.id.tv_medio, "field 'tvMedio'", TextView.class);
    target.viewMedio = Utils.findRequiredView(source, R.id.view_medio, "field 'viewMedio'");
    view = Utils.findRequiredView(source, R.id.rl_medio, "field 'rlMedio' and method 'onViewClicked'");
    target.rlMedio = Utils.castView(view, R.id.rl_medio, "field 'rlMedio'", AutoRelativeLayout.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
    view = Utils.findRequiredView(source, R.id.rl_image, "field 'rlImage' and method 'onViewClicked'");
    target.rlImage = Utils.castView(view, R.id.rl_image, "field 'rlImage'", AutoRelativeLayout.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // The back icon and the right text are not stored on the activity; they only forward clicks,
    // so this binding keeps them just for listener removal.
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
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so the clearing below does not depend
    // on what the base class does with this.target.
    T target = this.target;
    super.unbind();

    target.tvVideo = null;
    target.viewVideo = null;
    target.rlVideo = null;
    target.tvMedio = null;
    target.viewMedio = null;
    target.rlMedio = null;
    target.tvImage = null;
    target.viewImage = null;
    target.rlImage = null;
    target.lvList = null;

    // Listeners are removed through the held views, then the references are nulled, so a second
    // unbind call would dereference null.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
