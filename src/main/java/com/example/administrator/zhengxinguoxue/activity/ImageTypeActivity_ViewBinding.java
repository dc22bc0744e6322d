/*
 * Generated ButterKnife binding that fills each annotated view field of the activity from the
 * inflated layout and wires the back button to onViewClicked; unbind undoes both, so the activity
 * no longer holds those views. The constructor and unbind both call super first.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.example.administrator.zhengxinguoxue.util.HorizontalListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ImageTypeActivity_ViewBinding<T extends ImageTypeActivity> extends BaseActicvity_ViewBinding<T> {
    private View view2131296747;

    @UiThread
    public ImageTypeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class, so a layout change that breaks a field fails here at bind time.
        target.tvAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tvAllNumber'", TextView.class);
        target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", ImageView.class);
        target.tvImageName = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'tvImageName'", TextView.class);
        target.tvImageDate = Utils.findRequiredViewAsType(source, R.id.tv_image_date, "field 'tvImageDate'", TextView.class);
        target.lvImageList = Utils.findRequiredViewAsType(source, R.id.lv_image_list, "field 'lvImageList'", GridView.class);
        target.horListview = Utils.findRequiredViewAsType(source, R.id.hor_listview, "field 'horListview'", HorizontalListView.class);
        target.mFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'mFocus'", AutoRelativeLayout.class);
        target.mFirstItem = Utils.findRequiredViewAsType(source, R.id.ll_first_item, "field 'mFirstItem'", AutoLinearLayout.class);
        view2131296747 = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // previous one, so a quick double tap calls onViewClicked only once.
        view2131296747.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps target in a local before super.unbind, so the fields below can still be cleared
        // whatever the base unbind does to this.target.
        T target = this.target;
        super.unbind();

        target.tvAllNumber = null;
        target.ivBigImage = null;
        target.tvImageName = null;
        target.tvImageDate = null;
        target.lvImageList = null;
        target.horListview = null;
        target.mFocus = null;
        target.mFirstItem = null;

        // Removes the listener so the back view no longer reaches the activity through the target
        // captured in the constructor.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
    }
}
