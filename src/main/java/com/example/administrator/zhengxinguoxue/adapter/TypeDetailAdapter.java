/*
 * Builds the top level of a three-level category list. Each row shows a ChildrenBeanXX name above
 * a nested ListView of its children, which is backed by a new TypeDetailListAdapter. Whether the
 * nested list is open is read from isShow by row index. Tapping the header does not change isShow
 * itself. Instead it reports the requested open or closed state through SingleRudderListener, so
 * the listener's owner decides what changes and when to redraw. clickPosition and isBluesShow are
 * not used at this level and are passed down unchanged to each nested adapter.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.MainAllTypeBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TypeDetailAdapter extends BaseAdapter {

    private List<MainAllTypeBean.DataBean.ChildrenBeanXX> list;
    private Context mContext;
    /**
     * Open/closed flag per row, indexed like list. It must have at least getCount() entries, or
     * get(position) throws IndexOutOfBoundsException.
     */
    private ArrayList<Boolean> isShow;
    private int clickPosition;
    private ArrayList<Boolean> isBluesShow;

    /**
     * Receives the row position and the state the user asked for, true to open and false to close.
     */
    public interface SingleRudderListener {
        void onSteeringWheelChanged(int position, boolean isShow);
    }

    /**
     * Must be set through setSingleRudderListener before any header is tapped, because onClick
     * calls it without a null check.
     */
    private SingleRudderListener singleRudderListener;

    public TypeDetailAdapter(List<MainAllTypeBean.DataBean.ChildrenBeanXX> list, Context mContext, ArrayList<Boolean> isShow, int clickPosition,ArrayList<Boolean> isBluesShow) {
        this.list = list;
        this.mContext = mContext;
        this.isShow = isShow;
        this.clickPosition = clickPosition;
        this.isBluesShow = isBluesShow;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so each call inflates a fresh row and builds a fresh
        // nested adapter.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_type_detail, null);
        TextView textView = inflate.findViewById(R.id.tv_grid_view_text);
        ImageView imageView = inflate.findViewById(R.id.iv_love_status);
        AutoLinearLayout statu = inflate.findViewById(R.id.ll_status);
        ListView listView = inflate.findViewById(R.id.lv_detail_type_detail);
        textView.setText(list.get(position).getNpc_name());
        textView.setBackgroundResource(R.color.white);
        // The arrow icon follows the same flag, xiangshangjiantou when open and xiangxiajiantou
        // when closed.
        if (isShow.get(position)) {
            //listView显示
            listView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.mipmap.xiangshangjiantou);
        } else {
            //listView隐藏
            listView.setVisibility(View.GONE);
            imageView.setBackgroundResource(R.mipmap.xiangxiajiantou);
        }
        // The child list is given straight to the nested adapter, whose getCount treats null as
        // zero rows.
        TypeDetailListAdapter typeDetailListAdapter = new TypeDetailListAdapter(list.get(position).getChildren(), mContext,clickPosition,isBluesShow);
        listView.setAdapter(typeDetailListAdapter);
        statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the opposite of the current flag. For example, an open row at
                // position 2 reports (2, false).
                if (isShow.get(position)) {
                    singleRudderListener.onSteeringWheelChanged(position, false);
                } else {
                    singleRudderListener.onSteeringWheelChanged(position, true);
                }
            }
        });
        return inflate;
    }

    /**
     * Replaces any previous listener; only one is held.
     */
    public void setSingleRudderListener(SingleRudderListener singleRudderListener) {
        this.singleRudderListener = singleRudderListener;
    }
}
