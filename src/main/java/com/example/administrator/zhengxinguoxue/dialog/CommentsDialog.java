/*
 * Shows a paged comment list in a dialog and posts new comments for the item identified by npId.
 * The caller passes each page through setList, which rebuilds the view with init. Load-more and a
 * successful post both ask RefreshCommentListener for data, sending a type and the page field.
 * That field is the shared paging state: load-more raises it, a successful post resets it to 1,
 * and setList compares it with pageCount to stop further loading. A post that times out triggers a
 * login and then reruns the send.
 */
package com.example.administrator.zhengxinguoxue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class CommentsDialog extends Dialog {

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
     * One-based number of the last page requested. setList never changes it, so the caller must
     * deliver pages in the order they were requested.
     */
    private int page = 1;
    Context context;
    /**
     * Sent unchanged as the "type" form parameter of every post.
     */
    String strType;
    /**
     * May be null; each call site checks it before use.
     */
    RefreshCommentListener listener;
    private String npId;

    /**
     * The context must be an Activity, because init and the login retry both cast it; any other
     * Context throws ClassCastException there.
     */
    public CommentsDialog(@NonNull Context context,
                          RefreshCommentListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every call rebuilds the layout and adapter through init, whatever type is. Only for type 1
     * or 2 is the list set again and the last-page check run.
     */
    public void setList(List<CommentsBean.DataBean> list,
                        String npId,
                        int type,
                        int pageCount,String strType) {
        this.list = list;
        this.npId = npId;
        this.strType = strType;

        // Must run first, since adapter and srlView are only assigned inside init.
        init(list);
        if (type == 1 || type == 2) {
            adapter.setmList(list);
            // With pageCount 3, the first load-more sets page to 2 and the second to 3; when the
            // third page arrives, 3 >= 3 switches the footer to its no-more-data state.
            if (page >= pageCount) {
                srlView.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void init(List<CommentsBean.DataBean> list) {
        // setContentView must come before ButterKnife.bind, because bind looks up the views in the
        // dialog window's content.
        setContentView(R.layout.dialog_evaluate);
        ButterKnife.bind(this);

        adapter = new DialogEvaluateAdapter((Activity) context);
        adapter.setmList(list);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(context));
        rvEvaluate.setAdapter(adapter);

        srlView.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));
        srlView.setEnableAutoLoadMore(true);

        // Pull-to-refresh stays off; only the load-more footer is active. Because loading is off
        // when the content doesn't fill the view, a short list never asks for a second page.
        srlView.setEnableRefresh(false);
        srlView.setEnableLoadMoreWhenContentNotFull(false);

        srlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // page is raised before the delay, and the Runnable reads the field when it runs.
                page++;
                // After a 2000 ms delay the next page is requested. The footer is closed and the
                // adapter notified straight after refreshComments returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.refreshComments(2, page);
                        }
                        refreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                    }
                }, 2000);
            }
        });

        // The count is the size of the loaded list, not a server total.
        tvTitle.setText(list.size() + "条评论");

        // An empty list shows the placeholder layout and hides the refresh layout. A non-empty
        // list does the reverse.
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
        // Input that is empty after trimming, such as only spaces, shows a prompt and sends
        // nothing.
        if (TextUtils.isEmpty(s) && s.equals("")) {
            ToastUtils.showShort(context, "请输入评论内容");
            return;
        }
        // The login session travels as a Cookie header taken from Constant.session.
        OkHttpUtils
                .post()
                .url(URL.ADD_COMMENTS)
                .addParams("npid", npId)
                .addParams("content", s)
                .addParams("type", strType)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        ToastUtils.showShort(context, "评价成功！");
                        etEvaluate.setText("");
                        // After a post the list is reloaded from the first page. Clearing the
                        // no-more-data flag lets load-more work again.
                        page = 1;
                        srlView.setNoMoreData(false);
                        if (listener != null) {
                            listener.refreshComments(1, page);
                        }
                    }

                    // the session expired: sign in again, then resend the comment once
                    @Override
                    public void onTimeOut() throws IOException {
                        // The retry reads the edit text again, so it sends what the field holds
                        // once login completes.
                        Login.login((Activity) context, new Runnable() {
                            @Override
                            public void run() {
                                addComments();
                            }
                        });
                    }
                });
    }

    /**
     * The caller receives type 1 with page 1 after a successful post, and type 2 with the new page
     * number on load-more.
     */
    public interface RefreshCommentListener {
        void refreshComments(int type, int page);
    }

}
