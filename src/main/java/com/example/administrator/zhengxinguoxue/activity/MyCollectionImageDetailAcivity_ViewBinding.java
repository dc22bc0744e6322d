/*
 * Binds the image-detail activity's ViewPager on top of the base binding and clears that field
 * again on unbind.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class MyCollectionImageDetailAcivity_ViewBinding<T extends MyCollectionImageDetailAcivity> extends
        BaseActicvity_ViewBinding<T>
{
    @UiThread
    public MyCollectionImageDetailAcivity_ViewBinding(T acivity, View source)
    {
        super(acivity, source);

        // Fails at bind time if R.id.viewpager is missing from the layout or is not a ViewPager.
        acivity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        // The target is captured before super.unbind() because the base call may clear
        // this.target.
        T target = this.target;
        super.unbind();

        target.viewPager = null;
    }
}
