/*
 * Builds the expandable second level of the JiangTangTypeBean tree. Each row shows a
 * ChildrenBeanXX's spc name, an arrow and a nested ListView of that node's children. isShow
 * decides per row whether the nested list is visible and which arrow is drawn. A tap on the header
 * does not change isShow here. It only reports the row and the requested state to the
 * SingleRudderListener, whose owner must update the flags and refresh for the row to open or
 * close. clickPosition and isBluesShow are not used at this level and are handed down to each
 * nested JiangTangTypeDetailListAdapter.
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
import com.example.administrator.zhengxinguoxue.bean.JiangTangTypeBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class JiangTangTypeDetailAdapter extends BaseAdapter {
    private List<JiangTangTypeBean.DataBean.ChildrenBeanXX> list;
    private Context mContext;
    /**
     * Expanded state per row, parallel to list. It is only read here, never written.
     */
    private ArrayList<Boolean> isShow;
    private int clickPosition;
    private SingleRudderListener singleRudderListener;
    private ArrayList<Boolean> isBluesShow;

    public JiangTangTypeDetailAdapter(List<JiangTangTypeBean.DataBean.ChildrenBeanXX> list, Context context, ArrayList<Boolean> isShow, int clickPosition, ArrayList<Boolean> isBluesShow) {
        this.list = list;
        mContext = context;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a new view on every call, so each row gets its own nested ListView and adapter,
        // with no recycled state carried over.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_type_detail, null);

        TextView mText = (TextView) view.findViewById(R.id.tv_grid_view_text);
        ImageView mStatus = (ImageView) view.findViewById(R.id.iv_love_status);
        AutoLinearLayout statu = (AutoLinearLayout) view.findViewById(R.id.ll_status);

        ListView mDetail = (ListView) view.findViewById(R.id.lv_detail_type_detail);
        mText.setText(list.get(i).getSpc_name());
        mText.setBackgroundResource(R.color.white);
        // Expanded rows show the nested list and the up arrow. Collapsed rows hide it with GONE so
        // it takes no space.
        if (isShow.get(i)) {
            mDetail.setVisibility(View.VISIBLE);
            mStatus.setBackgroundResource(R.mipmap.xiangshangjiantou);
        } else {
            mDetail.setVisibility(View.GONE);
            mStatus.setBackgroundResource(R.mipmap.xiangxiajiantou);
        }
        // Every row's nested adapter receives the same clickPosition and isBluesShow references,
        // so all nested lists read one shared set of highlight flags.
        JiangTangTypeDetailListAdapter adapter = new JiangTangTypeDetailListAdapter(list.get(i).getChildren(), mContext, clickPosition, isBluesShow);
        mDetail.setAdapter(adapter);
        statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the opposite of the current state. For example, a tap on expanded row 3
                // calls onSteeringWheelChanged(3, false). setSingleRudderListener must run before
                // the first tap, since the listener is called without a null check.
                if (isShow.get(i)) {
                    singleRudderListener.onSteeringWheelChanged(i, false);
                } else {
                    singleRudderListener.onSteeringWheelChanged(i, true);
                }
            }
        });
        return view;
    }

    public interface SingleRudderListener {
        /**
         * The first argument receives the tapped row index and isShow the requested expanded
         * state.
         */
        void onSteeringWheelChanged(int percentage, boolean isShow);
    }

    public void setSingleRudderListener(SingleRudderListener singleRudderListener) {
        this.singleRudderListener = singleRudderListener;

    }
}
