/*
 * Binds the six view fields of a PlayHistoryAdapter.ViewHolder to child views of a row and clears
 * them on unbind. The constructor finds each view by id under the source view and checks its type.
 * unbind nulls each field and then the target, so calling it a second time throws.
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

public class PlayHistoryAdapter$ViewHolder_ViewBinding<T extends PlayHistoryAdapter.ViewHolder> implements Unbinder {
    /**
     * Bound holder, or null after unbind.
     */
    protected T target;

    @UiThread
    public PlayHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // When a lookup fails, the field name in the message identifies which view is missing or
        // has the wrong type.
        target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivH1Title = Utils.findRequiredViewAsType(source, R.id.iv_h1_title, "field 'ivH1Title'", TextView.class);
        target.ivH2Title = Utils.findRequiredViewAsType(source, R.id.iv_h2_title, "field 'ivH2Title'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbDelete = null;
        target.ivIcon = null;
        target.ivH1Title = null;
        target.ivH2Title = null;
        target.ivType = null;
        target.ivDate = null;

        this.target = null;
    }
}
