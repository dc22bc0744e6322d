/*
 * Builds the third level of the JiangTangTypeBean tree. Each row shows a ChildrenBeanX's spc name,
 * a three-dot icon and a horizontal list of that node's children, bound through
 * JiangTangTypeDetailGirdviewAdapter. User actions leave through EventBus rather than callbacks. A
 * tap on the row's header posts an AiQiYiEvent carrying the row index, and a tap on a child cell
 * posts a DetailEvent carrying the cell index and the row index. Apart from the recycled
 * ViewHolder, the adapter keeps no state of its own and passes clickPosition and isBluesShow
 * straight down.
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
import com.example.administrator.zhengxinguoxue.bean.JiangTangTypeBean;
import com.example.administrator.zhengxinguoxue.event.AiQiYiEvent;
import com.example.administrator.zhengxinguoxue.event.DetailEvent;
import com.example.administrator.zhengxinguoxue.util.HorizontalListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JiangTangTypeDetailListAdapter extends BaseAdapter {
    private List<JiangTangTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX> list;
    private Context mContext;
    private int clickPosition;
    /**
     * Passed unchanged to every row's grid adapter, so all rows share one flag list indexed by
     * cell position. Flag k marks cell k in each row that has such a cell.
     */
    private ArrayList<Boolean> isBluesShow;

    public JiangTangTypeDetailListAdapter(List<JiangTangTypeBean.DataBean.ChildrenBeanXX.ChildrenBeanX> list, Context context, int clickPosition, ArrayList<Boolean> isBluesShow) {
        this.list = list;
        mContext = context;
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
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_type_list_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.mText = (TextView) view.findViewById(R.id.tv_grid_view_text);
            viewHolder.mStatus = (ImageView) view.findViewById(R.id.iv_love_status);
            viewHolder.statu = (AutoLinearLayout) view.findViewById(R.id.ll_status);
            viewHolder.mDetail = (HorizontalListView) view.findViewById(R.id.gv_detail_type_detail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Row views are recycled, so every field is rebound here on each call, not just when the
        // view is inflated.
        viewHolder.mText.setText(list.get(i).getSpc_name());
        viewHolder.mText.setBackgroundResource(R.color.white);

        viewHolder.mStatus.setBackgroundResource(R.mipmap.sangedian);

        if (list.size() > 0) {
            viewHolder.mStatus.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind because a recycled view would otherwise post the
        // index of the row it last showed.
        viewHolder.statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AiQiYiEvent(i));

            }
        });
        // A new grid adapter is created on every bind, so the cells always reflect the current
        // isBluesShow contents.
        JiangTangTypeDetailGirdviewAdapter adapter = new JiangTangTypeDetailGirdviewAdapter(list.get(i).getChildren(), isBluesShow, mContext, clickPosition);
        viewHolder.mDetail.setAdapter(adapter);
        viewHolder.mDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int o, long l) {
                // o is the cell index within row i's children. For example, the third cell in row
                // 1 posts DetailEvent(2, 1), with the cell first and the row second.
                EventBus.getDefault().post(new DetailEvent(o,i));

            }
        });


        return view;
    }

    class ViewHolder {
        ImageView mStatus;
        TextView mText;
        HorizontalListView mDetail;
        AutoLinearLayout statu;
    }


}
