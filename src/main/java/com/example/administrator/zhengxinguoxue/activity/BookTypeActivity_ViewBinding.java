/*
 * Binds BookTypeActivity's category strip, book list and pull-to-refresh layout with ButterKnife.
 * Each lookup throws if its id is missing or the view has another type, and unbind clears the
 * three fields after the base class's own unbind.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;
import com.example.administrator.zhengxinguoxue.util.HorizontalListView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class BookTypeActivity_ViewBinding<T extends BookTypeActivity> extends BaseActicvity_ViewBinding<T> {

    @UiThread
    public BookTypeActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.horListview = Utils.findRequiredViewAsType(source, R.id.hor_listview, "field 'horListview'", HorizontalListView.class);
        target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Holds the target in a local so its fields can still be cleared after super.unbind()
        // runs.
        T target = this.target;
        super.unbind();

        target.horListview = null;
        target.lvType = null;
        target.mRefresh = null;
    }
}
