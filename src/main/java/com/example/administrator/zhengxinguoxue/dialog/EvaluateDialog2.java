/*
 * Lists comments in a paged dialog that belongs to a NewVideoPlayActivity, and posts new comments
 * for npId. The activity delivers each page through setList and exposes commentsBean for the page
 * count. The dialog holds the page counter and requests more through activity.getCommentsList.
 * setList rebuilds the view through init on every call. A successful post reloads from page 1, and
 * a timeout triggers login followed by a new send.
 */
package com.example.administrator.zhengxinguoxue.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.adapter.DialogEvaluateAdapter;
import com.example.administrator.zhengxinguoxue.bean.CommentsBean;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDialog2 extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    TextView ivClose;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.s_view)
    NestedScrollView sView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    private List<CommentsBean.DataBean> list = new ArrayList<>();
    private DialogEvaluateAdapter adapter;
    /**
     * One-based page number last requested. Load-more raises it, a successful post resets it to 1,
     * and setList leaves it alone.
     */
    private int page = 1;
    /**
     * Serves as the dialog's context and supplies both the comment pages and the page count.
     */
    private NewVideoPlayActivity activity;
    private String npId;

    public EvaluateDialog2(@NonNull NewVideoPlayActivity context) {
        super(context, R.style.DialogTheme);
        this.activity = context;
    }

    /**
     * Call before showing the dialog, because adapter and the bound views only exist after init.
     * Types 1 and 2 also set the list again and read activity.commentsBean, which must not be null
     * then.
     */
    public void setList(List<CommentsBean.DataBean> list, String npId, int type) {
        this.list = list;
        this.npId = npId;
        init();
        if (type == 1 || type == 2) {
            adapter.setmList(list);
            // For a page count of 4, page reaches 4 after three load-more steps; 4 >= 4 then
            // switches the footer to its final state.
            if (page >= activity.commentsBean.getPageCount()) {
                srlView.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void init() {
        setContentView(R.layout.dialog_evaluate);
        // Binding reads the views from the dialog window, so it only works after setContentView.
        ButterKnife.bind(this);

        adapter = new DialogEvaluateAdapter(activity);
        adapter.setmList(list);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(activity));
        rvEvaluate.setAdapter(adapter);

        srlView.setRefreshHeader(new MaterialHeader(activity).setShowBezierWave(false));
        srlView.setEnableAutoLoadMore(true);

        // Pull-down refresh is off; load-more fires only at the bottom of a list that fills the
        // view.
        srlView.setEnableRefresh(false);
        srlView.setEnableLoadMoreWhenContentNotFull(false);

        srlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // The counter rises immediately, while the request waits 2000 ms and reads the
                // counter then.
                page++;
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Logs the page about to be requested under the tag "page----".
                        Log.d("page----", page+"");
                        // Type 2 asks for the next page. The footer is finished and the adapter
                        // notified once this call returns.
                        activity.getCommentsList(2, page);
                        refreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                    }
                }, 2000);
            }
        });
        // The count shown is the size of the loaded list.
        tvTitle.setText(list.size() + "条评论");
        // With no comments the placeholder replaces the refresh layout, and with comments the
        // refresh layout is shown instead.
        if (list.size() == 0) {
            tvView.setText("暂无评论");
            rlNull.setVisibility(View.VISIBLE);
            srlView.setVisibility(View.GONE);
        } else {
            rlNull.setVisibility(View.GONE);
            srlView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_close, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_send:
                addComments();
                break;
        }
    }

    private void addComments() {
        String s = etEvaluate.getText().toString().trim();
        // An entry that trims to nothing shows a prompt instead of posting.
        if (TextUtils.isEmpty(s) && s.equals("")) {
            ToastUtils.showShort(activity, "请输入评论内容");
            return;
        }
        // Posts npid and content, with the session cookie from Constant.session in the header.
        OkHttpUtils
                .post()
                .url(URL.ADD_COMMENTS)
                .addParams("npid", npId)
                .addParams("content", s)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        ToastUtils.showShort(activity, "评价成功！");
                        etEvaluate.setText("");
                        // Paging restarts after a post. The counter returns to 1, load-more is
                        // re-enabled, and the activity fetches the first page as type 1.
                        page = 1;
                        srlView.setNoMoreData(false);
                        activity.getCommentsList(1, page);
                    }

                    // the session expired: sign in again, then resend the comment once
                    @Override
                    public void onTimeOut() throws IOException {
                        // The retried send reads the edit text again once login completes.
                        Login.login(activity, new Runnable() {
                            @Override
                            public void run() {
                                addComments();
                            }
                        });
                    }
                });
    }

}
