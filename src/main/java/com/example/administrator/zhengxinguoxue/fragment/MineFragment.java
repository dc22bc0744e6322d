/*
 * Shows the user's profile screen. Each resume loads the avatar and name from Constant, then posts
 * to the profile endpoint with the session cookie to fill in the flower balance and keep the
 * parsed PersonBean. The request's outcomes arrive through a MyCallBack. On a timeout, Login.login
 * runs and a Timer polls Constant.session until it changes, then repeats the request on the main
 * thread. Row taps reach onViewClicked, which picks a target activity by view id and, for the
 * web-backed rows, builds a URL from the session value or from profile data. flowerTimer is shared
 * between the callback, the timer task and onPause.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.ChangeInformationActivity;
import com.example.administrator.zhengxinguoxue.activity.GetMoneyActivity;
import com.example.administrator.zhengxinguoxue.activity.HelpPrizeActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureCollectioActivity;
import com.example.administrator.zhengxinguoxue.activity.LoveReciveActivity;
import com.example.administrator.zhengxinguoxue.activity.MyCollectioActivity;
import com.example.administrator.zhengxinguoxue.activity.MyMeritActivity;
import com.example.administrator.zhengxinguoxue.activity.NewLocalCacheActivity;
import com.example.administrator.zhengxinguoxue.activity.PlayHistoryActivity;
import com.example.administrator.zhengxinguoxue.activity.ShopActivity;
import com.example.administrator.zhengxinguoxue.activity.UserAgreementActivity;
import com.example.administrator.zhengxinguoxue.activity.UserGuideActivity;
import com.example.administrator.zhengxinguoxue.base.BaseFragment;
import com.example.administrator.zhengxinguoxue.bean.PersonBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.othershe.library.NiceImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class MineFragment extends BaseFragment {


    /**
     * MineFragment_ViewBinding fills each of these fields from the layout and sets them back to
     * null in its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.iv_user_icon)
    NiceImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_balance)
    TextView tvUserBalance;
    @BindView(R.id.tv_user_change_information)
    TextView tvUserChangeInformation;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.rl_play_history)
    AutoRelativeLayout rlPlayHistory;
    @BindView(R.id.rl_user_collection)
    AutoRelativeLayout rlUserCollection;
    @BindView(R.id.tv_local_video)
    AutoRelativeLayout tvLocalVideo;
    @BindView(R.id.tv_my_merit)
    AutoRelativeLayout tvMyMerit;
    @BindView(R.id.rl_store)
    AutoRelativeLayout rlStore;
    @BindView(R.id.rl_help_prize)
    AutoRelativeLayout rlHelpPrize;
    @BindView(R.id.rl_user_guide)
    AutoRelativeLayout rlUserGuide;
    @BindView(R.id.rl_love_recive)
    AutoRelativeLayout rlLoveRecive;
    @BindView(R.id.rl_customer_service)
    AutoRelativeLayout rlCustomerService;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_v)
    AutoRelativeLayout titleV;
    @BindView(R.id.rl_yinsizhengce)
    AutoRelativeLayout rlYinsizhengce;
    /**
     * Holds the most recent parsed profile and is replaced by each later response. Only the
     * help-prize row reads it, for uid and uname.
     */
    private PersonBean personBean;
    /** Session poll started by the latest profile timeout; cancelled on pause or when replaced. */
    private Timer flowerTimer;


    @Override
    protected int setContentViewRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View rootView) {
        // The title bar views are bound like the rest, and this screen keeps the title but hides
        // the back arrow.
        titleTv.setText("我的");
        titleBackIv.setVisibility(View.GONE);
        // The privacy row gets its listener here rather than in onViewClicked. The binding class
        // attaches no click handler to it, so this lambda is its only listener and it has no
        // debouncing.
        rlYinsizhengce.setOnClickListener(v->{
            startActivity(new Intent(getContext(), UserAgreementActivity.class));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Avatar and name come from Constant rather than from the profile response, so they show
        // whatever was stored there before this resume. If the image fails to load, the
        // zixunjiazai placeholder is shown.
        Glide.with(getContext()).
                load(Constant.iconUrl).
                error(R.mipmap.zixunjiazai).
                into(ivUserIcon);
        tvUserName.setText(Constant.name);
        // Every resume sends a fresh profile request, so coming back from any activity opened here
        // refreshes the balance.
        getFlower();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending session poll so it cannot post getFlower while the fragment is paused.
        // The poll is not restarted on resume, but the getFlower called from onResume can start a
        // new one if it times out again.
        if (flowerTimer != null) flowerTimer.cancel();
    }


    @OnClick({R.id.tv_user_change_information, R.id.tv_get_money,
            R.id.rl_play_history, R.id.rl_user_collection, R.id.tv_local_video,
            R.id.tv_my_merit, R.id.rl_store, R.id.rl_help_prize, R.id.rl_user_guide,
             R.id.rl_love_recive, R.id.rl_customer_service,R.id.rl_lecture_collection})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_user_change_information://修改个人信息
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), ChangeInformationActivity.class);
                    startActivity(intent);

                } else {
                    intent.setClass(getContext(), ChangeInformationActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.tv_get_money:
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), GetMoneyActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), GetMoneyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_play_history:
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), PlayHistoryActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), PlayHistoryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_user_collection:
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), MyCollectioActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), MyCollectioActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_local_video:
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), NewLocalCacheActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), NewLocalCacheActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_merit:
                if (ClickUtil.isFastClick()) {
                    // Constant.session must be in name=value form. ss[1] is the text after the
                    // first '=' and before any second one, e.g. a session of sid=abc adds
                    // cookie=abc to the page URL.
                    String[] ss = Constant.session.split("=");
                    intent.setClass(getContext(), MyMeritActivity.class);
                    intent.putExtra("title", "我的功德");
                    intent.putExtra("webUrl", URL.WEBBASEURL_NOS + "wdgd.html?cookie=" + ss[1]);
                    startActivity(intent);
                } else {
                    String[] ss = Constant.session.split("=");
                    intent.setClass(getContext(), MyMeritActivity.class);
                    intent.putExtra("title", "我的功德");
                    intent.putExtra("webUrl", URL.WEBBASEURL_NOS + "wdgd.html?cookie=" + ss[1]);
                    startActivity(intent);
                }
                break;
            case R.id.rl_store:
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), ShopActivity.class);
                    intent.putExtra("title", "结缘店铺");
                    // The store page is built the same way as the merit page, with jy_index.html
                    // and the same ss[1] value as its cookie query.
                    String[] ss = Constant.session.split("=");
                    intent.putExtra("webUrl", URL.WEBBASEURL_NOS + "jy_index.html?cookie=" + ss[1]);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), ShopActivity.class);
                    intent.putExtra("title", "结缘店铺");
                    String[] ss = Constant.session.split("=");
                    intent.putExtra("webUrl", URL.WEBBASEURL_NOS + "jy_index.html?cookie=" + ss[1]);
                    startActivity(intent);
                }
                break;
            case R.id.rl_help_prize:
                // getData is checked as well as personBean, because a parsed response can lack its
                // data object.
                if (personBean == null || personBean.getData() == null) break;
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), HelpPrizeActivity.class);
                    intent.putExtra("title", "助人有奖");
                    // This page uses WEBBASEURL rather than the _NOS base of the merit and store
                    // pages, and passes the user's identity as extras instead of a cookie query.
                    intent.putExtra("webUrl", URL.WEBBASEURL + "zryj.html");
                    // personBean is set only by a successful getFlower response. Until then it is
                    // null, and the entry does nothing.
                    intent.putExtra("uid", personBean.getData().getUid());
                    intent.putExtra("uname", personBean.getData().getUname());
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), HelpPrizeActivity.class);
                    intent.putExtra("title", "助人有奖");
                    intent.putExtra("webUrl", URL.WEBBASEURL + "zryj.html");
                    intent.putExtra("uid", personBean.getData().getUid());
                    intent.putExtra("uname", personBean.getData().getUname());
                    startActivity(intent);
                }
                break;
            case R.id.rl_user_guide:
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), UserGuideActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), UserGuideActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_lecture_collection:
                if (ClickUtil.isFastClick()) {
                    intent.setClass(getContext(), LectureCollectioActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), LectureCollectioActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_love_recive:
                if (ClickUtil.isFastClick()) {
                    // This row builds its own Intent, so the shared intent object stays unused in
                    // this case.
                    startActivity(new Intent(getContext(), LoveReciveActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoveReciveActivity.class));
                }
                break;
            case R.id.rl_customer_service:
                break;
        }
    }

    /**
     * Sends the current Constant.session as the Cookie header, so a session replaced by a re-login
     * is picked up on the next call. The loading dialog shown here is dismissed in onResponse.
     */
    private void getFlower() {
        LoadingCustom.showprogress(getContext(), "正在加载", false);
        OkHttpUtils.post().url(URL.GERENXINXI).addHeader("Cookie", Constant.session)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String str) throws IOException {
                LoadingCustom.dismissprogress();
                Gson gson = new Gson();
                personBean = gson.fromJson(str, PersonBean.class);
                tvUserBalance.setText("账户余额:" + "剩余" + personBean.getData().getUpoint() + "朵菩提花");
            }

            @Override
            public void onTimeOut() throws IOException {
                // The session is captured before re-login, so the poll can tell when Login.login
                // has stored a different value.
                String l = Constant.session;
                Login.login(getActivity());
                // Poll until the re-login yields a new session, then reload
                Timer timer = new Timer();
                if (flowerTimer != null) flowerTimer.cancel();
                flowerTimer = timer;
                // First check runs at once (delay 0), then every 1000 ms on the Timer's own
                // thread; getFlower is posted to the main thread. The timer stops once the
                // session has changed to a non-empty value, a later timeout replaces it, or the
                // fragment pauses.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Both tests are needed: an empty session means no new one has been stored
                        // yet, and one equal to l means it has not changed. E.g. with l = sid=1, a
                        // session of "" keeps polling and sid=2 stops the timer and reloads.
                        if (!Constant.session.equals("") && !Constant.session.equals(l)) {
                            // Timer.cancel lets this run finish but prevents any further runs, so
                            // getFlower is posted at most once per timer.
                            timer.cancel();
                            // The task runs on the Timer's thread, so getFlower, which shows a
                            // dialog and later updates views, is handed to the main thread through
                            // the balance view's message queue.
                            tvUserBalance.post(new Runnable() {
                                @Override
                                public void run() {
                                    getFlower();
                                }
                            });
                        }
                    }
                },0,1000);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Errors are left to MyCallBack's own handling, and personBean and the balance
                // text keep their previous values.
                super.onError(call, e, i);
            }

        });
    }
}
