/*
 * Looks up the views of the activity's layout and stores them in its bound fields, and routes
 * clicks on the two tab labels and the back button to onViewClicked through
 * DebouncingOnClickListener. The three clickable views are kept in fields so that unbind can
 * detach their listeners after clearing the view fields.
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
import com.zhy.autolayout.AutoLinearLayout;

public class MainDataListActivity_ViewBinding<T extends MainDataListActivity> extends BaseActicvity_ViewBinding<T> {
  /**
   * Each of these three fields keeps one clickable view so that unbind can remove the listener
   * attached to it.
   */
  private View view2131296747;

  private View view2131296816;

  private View view2131296869;

  @UiThread
  public MainDataListActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the quoted field and method names if the layout lacks this id,
    // so every id bound here must exist in activity_main_data_list.
    view = Utils.findRequiredView(source, R.id.tv_video_part, "field 'tvVideoPart' and method 'onViewClicked'");
    target.tvVideoPart = Utils.castView(view, R.id.tv_video_part, "field 'tvVideoPart'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewVideoPart = Utils.findRequiredView(source, R.id.view_video_part, "field 'viewVideoPart'");
    view = Utils.findRequiredView(source, R.id.tv_media_part, "field 'tvMediaPart' and method 'onViewClicked'");
    target.tvMediaPart = Utils.castView(view, R.id.tv_media_part, "field 'tvMediaPart'", TextView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewMediaPart = Utils.findRequiredView(source, R.id.view_media_part, "field 'viewMediaPart'");
    // These three views are only stored in fields and get no listener, so unbind has nothing to
    // detach for them.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.llTopType = Utils.findRequiredViewAsType(source, R.id.ll_top_type, "field 'llTopType'", AutoLinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the base unbind runs; every view field is then set
    // to null and each stored view has its listener removed, so no view keeps a reference to the
    // activity.
    T target = this.target;

    super.unbind();

    target.tvVideoPart = null;
    target.viewVideoPart = null;
    target.tvMediaPart = null;
    target.viewMediaPart = null;
    target.lvList = null;
    target.llTopType = null;
    target.llParent = null;

    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
