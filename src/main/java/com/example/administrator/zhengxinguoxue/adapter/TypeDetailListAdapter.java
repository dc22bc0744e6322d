/*
 * Builds the middle level of the category list. Each row shows a ChildrenBeanX name, a status
 * icon, and a HorizontalListView backed by a new TypeDetailGirdviewAdapter over that row's
 * children. Rows are recycled through a ViewHolder kept in the view's tag. Taps are sent on the
 * default EventBus rather than through a callback: tapping the header posts AiQiYiEvent with the
 * row position, and tapping a grid cell posts DetailEvent with the cell index and the row
 * position. clickPosition and isBluesShow come from the parent and are passed on to every grid.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.MainAllTypeBean;
import com.example.administrator.zhengxinguoxue.event.AiQiYiEvent;
import com.example.administrator.zhengxinguoxue.event.DetailEvent;
import com.example.administrator.zhengxinguoxue.util.HorizontalListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeDetailListAdapter extends BaseAdapter {

    private List<MainAllTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX> list;
    private Context mContext;
    private int clickPosition;
    private ArrayList<Boolean> isBluesShow;


    public TypeDetailListAdapter(List<MainAllTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX> list, Context mContext, int clickPosition, ArrayList<Boolean> isBluesShow) {
        this.list = list;
        this.mContext = mContext;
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
    public View getView(final int position, View v, ViewGroup viewGroup) {
        // When a view is reused, its holder is taken from the tag, so the four lookups run only
        // once per inflated view.
        ViewHolder viewHolder = null;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_type_list_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.mText = v.findViewById(R.id.tv_grid_view_text);
            viewHolder.mStatus = v.findViewById(R.id.iv_love_status);
            viewHolder.statu = v.findViewById(R.id.ll_status);
            viewHolder.mDetail = v.findViewById(R.id.gv_detail_type_detail);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Every field is set again on each call, so a recycled view never shows the previous row's
        // name or icon.
        viewHolder.mText.setText(list.get(position).getNpc_name());
        viewHolder.mText.setBackgroundResource(R.color.white);
        viewHolder.mStatus.setBackgroundResource(R.mipmap.sangedian);
        if (list.size() > 0) {
            viewHolder.mStatus.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on each bind, so a recycled view reports its current
        // row position, not the one it was first built for.
        viewHolder.statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AiQiYiEvent(position));

            }
        });
        // The grid gets a new adapter on every bind. The flag list is shared by reference with the
        // parent and with every other grid.
        TypeDetailGirdviewAdapter typeDetailGirdviewAdapter = new TypeDetailGirdviewAdapter(list.get(position).getChildren(), isBluesShow, mContext, clickPosition);
        viewHolder.mDetail.setAdapter(typeDetailGirdviewAdapter);
        // The listener is set again on each bind so that the captured row position matches the
        // current row.
        viewHolder.mDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the cell index inside this row's grid, and position is the row index. For
                // example, the third cell of the second row posts DetailEvent(2, 1).
                EventBus.getDefault().post(new DetailEvent(i, position));
            }
        });
        return v;
    }

    /**
     * Caches the row's child views. It is stored with setTag when the view is inflated and read
     * back with getTag when the view is reused.
     */
    class ViewHolder {
        TextView mText;
        ImageView mStatus;
        AutoLinearLayout statu;
        HorizontalListView mDetail;

    }
}
