/*
 * Binds the image-detail activity's ImageView and routes the back icon's clicks to its no-argument
 * onViewClicked. The back icon view is kept privately so unbind can detach its listener, and
 * unbind also clears the image field after the base cleanup.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class NewImageDetailActivity_ViewBinding<T extends NewImageDetailActivity> extends
        BaseActicvity_ViewBinding<T>
{
    private View titleBackView;

    @UiThread
    public NewImageDetailActivity_ViewBinding(final T target, View source)
    {
        super(target, source);

        View view;
        // The image view is only displayed, so lookup and cast happen in one call with no
        // listener.
        target.ivImageDetail = Utils.findRequiredViewAsType(source, R.id.iv_image_detail, "field 'ivImageDetail'", ImageView.class);
        // The back icon is wired for clicks only, and the target has no field for it.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                // The tapped view p0 is not passed on because the target's handler takes no
                // arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        // The target is captured before super.unbind() because the base call may clear
        // this.target.
        T target = this.target;
        super.unbind();

        target.ivImageDetail = null;

        // Removing the listener drops the anonymous listener's hold on the target through the view
        // tree.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
