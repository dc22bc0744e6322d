/*
 * Lets the user pick a number of portions and pay for them through WeChat. The count lives in
 * multiplePosition and is shown in three views after every change. The buy button posts the count
 * to the server with the session cookie. The server's reply holds order fields, which are copied
 * into a PayReq and handed to the WeChat API registered in initView. If the callback reports a
 * timeout, the activity logs in again, polls once a second for a new session, and then closes.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.WXPayBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class BuyFlowerActivity extends BaseActicvity {
    @BindView(R.id.iv_back_img)
    ImageView ivBackImg;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_detail_name)
    TextView tvBookDetailName;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_first_instructions)
    TextView tvFirstInstructions;
    @BindView(R.id.tv_second_instructions)
    TextView tvSecondInstructions;
    @BindView(R.id.tv_third_instructions)
    TextView tvThirdInstructions;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_buy)
    TextView tvBuy;


    /**
     * Number of portions to buy. It starts at 1, the minus button never takes it below 1, and it
     * is sent as uptr_money.
     */
    private int multiplePosition = 1;
    /**
     * This is created and registered in initView, which must run before getSign uses it to send
     * the payment request.
     */
    private IWXAPI api;

    private WXPayBean wxPayBean;

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initTitle() {
        titleTV.setText("购买菩提花");
        ivBackImg.setBackgroundResource(R.mipmap.goumaiputihua);
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_love_give;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @OnClick({R.id.title_back_iv, R.id.tv_reduction, R.id.tv_add, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            // Lowers the count by one unless it is already 1. For example, from 3 a tap shows 2,
            // "购买2份" and "￥ 2", since the price text is the count itself.
            case R.id.tv_reduction:
                if (ClickUtil.isFastClick()) {
                    if (multiplePosition == 1) {
                        return;
                    } else {
                        multiplePosition--;
                        tvNumber.setText("" + multiplePosition);
                        tvBuyNumber.setText("购买" + multiplePosition + "份");
                        tvPayMoney.setText("￥ " + multiplePosition);
                    }
                } else {
                    if (multiplePosition == 1) {
                        return;
                    } else {
                        multiplePosition--;
                        tvNumber.setText("" + multiplePosition);
                        tvBuyNumber.setText("购买" + multiplePosition + "份");
                        tvPayMoney.setText("￥ " + multiplePosition);
                    }
                }
                break;
            // Raises the count with no upper limit. For example, from 1 a tap shows 2 in all three
            // views.
            case R.id.tv_add:
                if (ClickUtil.isFastClick()) {
                    multiplePosition++;
                    tvNumber.setText("" + multiplePosition);
                    tvBuyNumber.setText("购买" + multiplePosition + "份");
                    tvPayMoney.setText("￥ " + multiplePosition);
                } else {
                    multiplePosition++;
                    tvNumber.setText("" + multiplePosition);
                    tvBuyNumber.setText("购买" + multiplePosition + "份");
                    tvPayMoney.setText("￥ " + multiplePosition);
                }
                break;
            // The order request uses the count as it stands at the moment of the tap.
            case R.id.tv_buy:
                if (ClickUtil.isFastClick()) {
                    getSign();
                } else {
                    getSign();
                }
                break;
        }
    }

    private void getSign() {
        // The dialog cannot be cancelled by the user, and onResponse closes it once the order
        // arrives.
        LoadingCustom.showprogress(BuyFlowerActivity.this, "正在加载", false);
        // Posts the count as uptr_money, with the stored session sent as a Cookie header. The
        // reply string is parsed into WXPayBean.
        OkHttpUtils.post()
                .url(URL.GOUMAIPUTIHUA)
                .addHeader("Cookie", Constant.session)
                .addParams("uptr_money", multiplePosition + "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {

                        LoadingCustom.dismissprogress();
                        wxPayBean = new Gson().fromJson(s, WXPayBean.class);

                        PayReq request = new PayReq();

                        // Each PayReq field is copied from the order's data object, with the
                        // timestamp turned into a string for the timeStamp field.
                        request.appId = wxPayBean.getData().getAppid();
                        request.partnerId = wxPayBean.getData().getPartnerid();
                        request.prepayId = wxPayBean.getData().getPrepayid();
                        request.packageValue = wxPayBean.getData().getPackageX();
                        request.nonceStr = wxPayBean.getData().getNoncestr();
                        request.timeStamp = wxPayBean.getData().getTimestamp() + "";
                        request.sign = wxPayBean.getData().getSign();

                        // Hands the filled request to the WeChat app through the api registered in
                        // initView.
                        api.sendReq(request);
                    }

                    @Override
                    public void onTimeOut() throws IOException {

                        // The old session is captured before login so the poll below can tell a
                        // new session from the expired one.
                        String oldSession = Constant.session;
                        Login.login(BuyFlowerActivity.this);
                        // java.util.Timer runs the check on its own thread, first at once and then
                        // every 1000 ms. The timer is added to timers, a list held by the base
                        // class.
                        Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The poll stops only when the session is non-empty and differs
                                // from oldSession. It then cancels itself and finishes the
                                // activity.
                                if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Errors are left entirely to MyCallBack's own handling.
                        super.onError(call, e, i);
                    }
                });

    }

    /**
     * With no ids, the binding class attaches this method to the root view's clicks. It does
     * nothing, so taps outside the buttons are consumed without effect.
     */
    @OnClick()
    public void onViewClicked() {
    }
}
