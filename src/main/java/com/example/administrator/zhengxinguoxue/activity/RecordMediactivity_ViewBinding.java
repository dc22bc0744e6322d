/*
 * Connects a RecordMediactivity to its inflated views. The constructor finds each required view by
 * id in source, casts it into the activity's fields, and gives the play button a debounced click
 * listener that calls onViewClicked. unbind reverses this by nulling the fields and detaching that
 * listener. unbind dereferences the stored play view, so it can run at most once after
 * construction.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class RecordMediactivity_ViewBinding<T extends RecordMediactivity> extends BaseActicvity_ViewBinding<T> {
    /**
     * Keeps the play button so unbind can remove its listener even after the activity's field is
     * nulled; it is null once unbind has run.
     */
    private View view2131296337;

    @UiThread
    public RecordMediactivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Fetched as a plain View first because the same view feeds both the field and the click
        // binding; ButterKnife throws with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_three_play, "field 'btnThreePlay' and method 'onViewClicked'");
        target.btnThreePlay = Utils.castView(view, R.id.btn_three_play, "field 'btnThreePlay'", Button.class);
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.btnThreeRecorder = Utils.findRequiredViewAsType(source, R.id.btn_three_recorder, "field 'btnThreeRecorder'", Button.class);
        target.tvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'tvProgress3'", TextView.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so the local stays usable whatever the base class does to
        // its target reference.
        T target = this.target;
        super.unbind();
        target.btnThreePlay = null;
        target.btnThreeRecorder = null;
        target.tvProgress3 = null;
        target.activityMain = null;

        view2131296337.setOnClickListener(null);
        view2131296337 = null;
    }
}
