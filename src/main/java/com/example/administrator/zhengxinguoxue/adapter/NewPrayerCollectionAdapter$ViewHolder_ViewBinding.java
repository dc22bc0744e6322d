/*
 * Binds the eight view fields of a NewPrayerCollectionAdapter.ViewHolder to child views of a row
 * and clears them again on unbind. The constructor finds each view by id under the source view and
 * stores it on the target. unbind nulls the same fields and then drops the target reference, so a
 * second unbind fails.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;

public class NewPrayerCollectionAdapter$ViewHolder_ViewBinding<T extends NewPrayerCollectionAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being bound. It is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public NewPrayerCollectionAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a view that is missing from the layout or
        // has the wrong type reports which field failed. num and evaluate are looked up without a
        // type check because those fields are plain View.
        target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivH1Title = Utils.findRequiredViewAsType(source, R.id.iv_h1_title, "field 'ivH1Title'", TextView.class);
        target.ivH2Title = Utils.findRequiredViewAsType(source, R.id.iv_h2_title, "field 'ivH2Title'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", TextView.class);
        target.num = Utils.findRequiredView(source, R.id.tv_num, "field 'num'");
        target.evaluate = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'evaluate'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbDelete = null;
        target.ivIcon = null;
        target.ivH1Title = null;
        target.ivH2Title = null;
        target.ivType = null;
        target.ivDate = null;
        target.num = null;
        target.evaluate = null;

        this.target = null;
    }
}
