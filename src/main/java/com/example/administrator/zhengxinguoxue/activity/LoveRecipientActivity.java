/*
 * Shows a paged list of entries fetched by POST with the session cookie, and lets the user claim
 * an entry and share the app. Pull-to-refresh resets `page` to 1 and clears `list`; load-more
 * advances `page`; both go through `getUseMethods`, which appends each response to the shared
 * `list`. When the adapter reports a claim through its `PopListener`, the entry's id is stored in
 * `mNptrId` and sent by `getReceive`. A successful claim opens a centered popup whose dismissal
 * reloads from page 1. The title's right view opens a share popup, and share results are forwarded
 * to `UMShareAPI` in `onActivityResult`.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.LoveRecipientAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.LoveRecipientBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class LoveRecipientActivity extends BaseActicvity {

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.parent)
    AutoLinearLayout parent;
    /**
     * Holds only the most recently parsed page; the accumulated rows live in `list`.
     */
    private LoveRecipientBean loveRecipientBean;
    /**
     * Created on the first successful response and null before that, which is why the reset paths
     * check it before notifying.
     */
    private LoveRecipientAdapter adapter;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_love_recipient;
    }

    /**
     * 1-based page number sent as the `page` parameter. Refresh and the claim popup's dismissal
     * reset it to 1, `loadMore` raises it, and a failed list request lowers it again but never
     * below 1.
     */
    private int page = 1;
    /**
     * Rows from every page loaded so far. The adapter is built over this same instance, so it is
     * changed in place and followed by `notifyDataSetChanged` rather than being replaced.
     */
    ArrayList<LoveRecipientBean.DataBeanX.DataBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        // First load uses the initial page value of 1.
        getUseMethods();

        //下拉刷新，上拉加载
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                // Clearing before the request means page 1's rows replace the old ones instead of
                // being appended after them. The notify stops the ListView from drawing rows that
                // no longer exist.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();

                getUseMethods();
            }

            @Override
            public void loadMore() {
                // The request reads page, so it is advanced before being sent. A failed request
                // steps it back.
                page++;
                getUseMethods();
            }
        });
    }

    @Override
    protected void initTitle() {
        titleTV.setText("爱心赠送领取专区");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @OnClick({R.id.title_back_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // A new share popup is built on each click and kept in `mPopwindow` so that
                // `itemsOnClick` can dismiss it.
                mPopwindow = new RewritePopwindow(LoveRecipientActivity.this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
        }
    }

    /**
     * Assigned only in `onViewClicked`, so `itemsOnClick` can only run after a popup has been
     * shown.
     */
    private RewritePopwindow mPopwindow;
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Every choice first closes the popup and restores full window opacity, including
            // choices that match no case.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(LoveRecipientActivity.this, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:

                    ShareUtil shareUtil1 = new ShareUtil(LoveRecipientActivity.this, LoveRecipientActivity.this);
                    String url1 = "http://url.cn/5bcXQt5";
                    String title1 = "正心";
                    String des1 = "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。";
                    // Three of the choices share the same link, title and text and differ only in
                    // the icon resource and the target platform; this one posts to WeChat friends.
                    shareUtil1.setShare(url1, title1, des1, R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);

                    break;
                case R.id.qqhaoyou:

                    ShareUtil shareUtil2 = new ShareUtil(LoveRecipientActivity.this, LoveRecipientActivity.this);
                    String url2 = "http://url.cn/5bcXQt5";
                    String title2 = "正心";
                    String des2 = "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。";
                    shareUtil2.setShare(url2, title2, des2, R.drawable.ic_launcher, SHARE_MEDIA.QQ);

                    break;
                case R.id.qqkongjian:
                    // This choice shares nothing; it copies the link to the clipboard and confirms
                    // with a toast.
                    String url = "http://url.cn/5bcXQt5";
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(url);
                    Toast.makeText(LoveRecipientActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;

                case R.id.pengyouquan:

                    ShareUtil shareUtil3 = new ShareUtil(LoveRecipientActivity.this, LoveRecipientActivity.this);
                    String url3 = "http://url.cn/5bcXQt5";
                    String title3 = "正心";
                    String des3 = "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。";
                    shareUtil3.setShare(url3, title3, des3, R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;

                default:
                    break;
            }


        }
    };

    /**
     * Builds and shows the confirmation popup after a successful claim, centered on `parent`, and
     * dims the window behind it.
     */
    private void initPop() {
        View contentView = LayoutInflater.from(LoveRecipientActivity.this).inflate(R.layout.pop_instructions, null, false);

        //初始化PopupWindow
        int first = WindowManager.LayoutParams.MATCH_PARENT;
        int second = WindowManager.LayoutParams.WRAP_CONTENT;
        // The fourth argument makes the popup focusable, so it takes key and touch focus while it
        // is shown.
        final PopupWindow window = new PopupWindow(contentView, first, second, true);

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_context);
        Button button = (Button) contentView.findViewById(R.id.btn_back);
        textView.setTextColor(getResources().getColor(R.color.main));
        textView.setGravity(Gravity.CENTER);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("恭喜您");
        textView.setText("成功领取到一份待用版权");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also runs the `OnDismissListener` registered below, which
                // restores opacity and reloads the list before this handler finishes the screen.
                window.dismiss();

                try {
                    Thread.sleep(1000);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });


        //设置PopupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);

        //设置PopupWindow是否能响应点击事件
        window.setTouchable(true);

        //显示PopupWindow

        window.showAtLocation(parent, Gravity.CENTER, 0, 0);

        //产生背景变暗效果
        backgroundAlpha(0.7f);

        //添加pop窗口关闭事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Uses the same reset as pull-to-refresh, so after a claim the list is fetched
                // again from page 1.
                page = 1;
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();

                getUseMethods();
            }
        });

    }

//设置屏幕背景透明效果

    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while a popup is shown and 1 when it
        // closes. `FLAG_DIM_BEHIND` is added on every call and never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Requests the current `page`, appends the result to `list`, and creates the adapter on first
     * success. Refresh, load-more and the claim popup all share this method.
     */
    private void getUseMethods() {
        LoadingCustom.showprogress(this, "正在加载", false);

        OkHttpUtils
                .post()
                .url(URL.LINGYONGLIEBIAO)
                .addHeader("Cookie", Constant.session)
                .addParams("page", "" + page)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        LoadingCustom.dismissprogress();
                        // The same callback serves refresh and load-more, so both indicators are
                        // stopped without checking which one started the request.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        loveRecipientBean = new Gson().fromJson(response, LoveRecipientBean.class);
                        // Appends rather than replaces; a page-1 reload relies on the callers
                        // having already cleared `list`.
                        list.addAll(loveRecipientBean.getData().getData());
                        if (adapter == null) {
                            adapter = new LoveRecipientAdapter(list, LoveRecipientActivity.this);
                            lvList.setAdapter(adapter);
                            // Registered once, together with the adapter. A claim tapped in a row
                            // stores that row's id and then sends the claim request.
                            adapter.setPopListener(new LoveRecipientAdapter.PopListener() {
                                @Override
                                public void onPop(String nptrid) {
                                    mNptrId = nptrid;
                                    getReceive();
                                }
                            });
                        } else {
                            adapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // A timeout closes the screen without retrying.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        // Rolls back the increment made by `loadMore`: at page 3, load-more sends
                        // 4, and a failure returns `page` to 3. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Id of the entry being claimed. It is written by the adapter's `PopListener` and read by
     * `getReceive`, so it is set before each claim request.
     */
    private String mNptrId = "";

    /**
     * Posts a claim for `mNptrId`. On success it ignores the response body and opens the
     * confirmation popup.
     */
    private void getReceive() {
        LoadingCustom.showprogress(this, "正在加载", false);

        OkHttpUtils
                .post()
                .url(URL.LINGQUAIXIN)
                .addHeader("Cookie", Constant.session)
                .addParams("nptrid", mNptrId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        LoadingCustom.dismissprogress();
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        initPop();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so that it can complete a share that returned through
        // another app's activity.
        UMShareAPI.get(LoveRecipientActivity.this).onActivityResult(requestCode, resultCode, data);
    }

}
