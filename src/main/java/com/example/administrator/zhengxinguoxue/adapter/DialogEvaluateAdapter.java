/*
 * Binds comment rows into a RecyclerView and sends like requests for them. setmList replaces the
 * whole list and redraws it. onBindViewHolder fills each row and wires its like label to like().
 * like() posts the comment id with the session cookie. It then writes the returned count into the
 * bean, and also into the label if the label still shows that bean.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.CommentsBean;
import com.example.administrator.zhengxinguoxue.util.DateUtil;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows of the comment dialogs: avatar, name, date, text and a like button
 * (GeneralCate/likeComments) showing the like count.
 */
public class DialogEvaluateAdapter extends RecyclerView.Adapter<DialogEvaluateAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Starts empty so that a count can be given before setmList is called. It may later be set to
     * null, which getItemCount treats as empty.
     */
    private List<CommentsBean.DataBean> mList = new ArrayList<>();

    public DialogEvaluateAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show on the
     * next redraw.
     */
    public void setmList(List<CommentsBean.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommentsBean.DataBean bean = mList.get(position);
        Glide.with(activity).load(bean.getUpic()).error(R.mipmap.zixunjiazai).into(holder.icon);
        holder.name.setText(bean.getUname());
        holder.time.setText(DateUtil.getDateToString(bean.getCreatetime()));
        holder.content.setText(bean.getContent());
        holder.like.setText("赞 " + bean.getLikes());
        // The tag marks which comment this recycled label currently shows, and like() checks it
        // when the response comes back.
        holder.like.setTag(bean);
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean and holder are captured at each bind, so a tap likes the comment that was
                // bound at that moment.
                like(bean, holder.like);
            }
        });
    }

    private void like(final CommentsBean.DataBean bean, final TextView like) {
        OkHttpUtils.post().url(URL.LIKE_COMMENTS)
                .addHeader("Cookie", Constant.session)
                .addParams("cid", bean.getCid() + "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        try {
                            // The server's count replaces the local one instead of adding one, so
                            // {"data":{"likes":5}} gives 5. A malformed response throws
                            // JSONException and leaves both the bean and the label unchanged.
                            bean.setLikes(new JSONObject(response).getJSONObject("data").getInt("likes"));
                            // The response arrives later, and by then the label may have been
                            // rebound to another row. The label is updated only while its tag is
                            // still this bean; otherwise the stored count shows on the next bind.
                            if (like.getTag() == bean) {
                                like.setText("赞 " + bean.getLikes());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        Login.login(activity);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the five row views, looked up once for each inflated item_evaluate layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView time;
        final TextView content;
        final TextView like;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_evaluate_icon);
            name = view.findViewById(R.id.tv_evaluate_name);
            time = view.findViewById(R.id.tv_evaluate_time);
            content = view.findViewById(R.id.tv_evaluate_content);
            like = view.findViewById(R.id.tv_evaluate_like);
        }
    }
}
