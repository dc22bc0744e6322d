/*
 * Feeds a list of video entries. Each row shows a cover image, a title, a play count and a comment
 * count. A title is greyed out when the caller marks that entry in a parallel Boolean list. Row
 * views are looked up once per inflated row and kept in a ViewHolder stored as the view's tag, so
 * recycled rows skip the lookups. The caller owns both lists; setClickList swaps in new flags,
 * which show on the next getView.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.MainDataListBean;

import java.util.List;

public class MainVideoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MainDataListBean.DataBean> list;
    /**
     * Parallel to list by index: entry i true means row i's title is drawn grey. It must hold at
     * least getCount() entries, or getView throws IndexOutOfBoundsException.
     */
    private List<Boolean> clickList;

    public MainVideoListAdapter(List<MainDataListBean.DataBean> list, Context context, List<Boolean> clickList) {
        this.list = list;
        this.mContext = context;
        this.clickList=clickList;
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
        // Returns the position itself rather than the data bean, so callers read the bean from
        // their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no row is available for reuse, so one is inflated and its child views
        // are cached in a new holder.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_video_data_list, null);
            holder = new ViewHolder();
            holder.mIcon = view.findViewById(R.id.iv_icon);
            holder.mH1Title = view.findViewById(R.id.iv_h1_title);
            holder.mH2Title = view.findViewById(R.id.iv_h2_title);
            holder.mNum = view.findViewById(R.id.tv_num);
            holder.mEvaluate = view.findViewById(R.id.tv_evaluate);
            holder.mDate = view.findViewById(R.id.iv_date);
            view.findViewById(R.id.iv_love_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set a colour because a recycled row keeps the colour of the position it
        // showed before.
        if(clickList.get(i)){
            holder.mH1Title.setTextColor(Color.parseColor("#CCCCCC"));
        } else{
            holder.mH1Title.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        Glide.with(mContext).load(list.get(i).getImg()).error(R.mipmap.zixunjiazai).into(holder.mIcon);//加载封面图片
        holder.mH1Title.setText(list.get(i).getNpc_name());//标题
        // The counts are appended to fixed labels; for example, a plays value of 120 shows as
        // 播放量120.
        holder.mNum.setText("播放量"+list.get(i).getPlays());//播放量
        holder.mEvaluate.setText("评论"+list.get(i).getComments());//评论
        // Visibility is reset on every bind, so the row always shows both counts and hides the
        // date, whatever the reused view held.
        holder.mNum.setVisibility(View.VISIBLE);
        holder.mEvaluate.setVisibility(View.VISIBLE);
        holder.mDate.setVisibility(View.GONE);
        return view;
    }

    public void setClickList(List<Boolean> clickList){
        this.clickList=clickList;
    }
    class ViewHolder {
        ImageView mIcon;
        TextView mH1Title;
        TextView mH2Title;
        TextView mNum;
        TextView mEvaluate;
        TextView mDate;
    }
}
