/*
 * Adapts a list of lections to rows of the item_chaojing layout, each showing the lection's name
 * and its character count followed by 字. A null list counts as empty, and rows are reused when the
 * list passes a recycled one back.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.ChaoXieBean;

import java.util.List;

/**
 * The lections to copy, one row each: its name and how many characters it has.
 */
public class ChaoJingAdapter extends BaseAdapter {

    private List<ChaoXieBean.DataBean> list;
    private Context mContext;

    public ChaoJingAdapter(List<ChaoXieBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds check; position must lie inside the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for layout parameters but not attached to it, as an adapter
            // row must be.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chaojing, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_lection_name);
        TextView num = convertView.findViewById(R.id.tv_lection_num);
        name.setText(list.get(position).getLection_name());
        // The count is concatenated to text, so 260 shows as "260字".
        num.setText(list.get(position).getLection_num() + "字");
        return convertView;
    }
}
