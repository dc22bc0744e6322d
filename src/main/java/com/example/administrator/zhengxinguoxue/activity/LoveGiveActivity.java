/*
 * Lets the user pick how many copies of a donation package to buy and pays for them through the
 * WeChat SDK. initView starts a request that loads the unit price and three instruction texts into
 * loveGiveBean and registers the WeChat API handle; the minus and plus buttons change
 * multiplePosition and recompute the total from that bean's price. Tapping buy posts the count and
 * the npcid Intent extra to the signing endpoint, copies the returned fields into a PayReq and
 * sends it through api. Both requests send Constant.session as a Cookie header, and a timeout on
 * either closes the screen.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.LoveGiveBean;
import com.example.administrator.zhengxinguoxue.bean.WXPayBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;

public class LoveGiveActivity extends BaseActicvity {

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
     * Number of copies to buy; it starts at 1, and the minus handler never takes it below 1.
     * getSign sends it as nptr_num.
     */
    private int multiplePosition = 1;

    private IWXAPI api;
    /**
     * Set only when the price request returns; the minus and plus handlers read its price to
     * compute the total.
     */
    private LoveGiveBean loveGiveBean;
    private WXPayBean wxPayBean;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_love_give;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("爱心赠送代用专区");
    }

    @Override
    protected void initView() {
        // The request runs asynchronously, so the price and instruction views are filled later,
        // when its response arrives.
        getInstructions();
        tvBookName.setText(getIntent().getStringExtra("title"));
        tvBookDetailName.setText(getIntent().getStringExtra("SecondTitle"));
        // The handle must exist before getSign's response sends a PayReq through it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    // Bound to the root view; clicks there do nothing
    @OnClick
    public void onViewClicked() {
    }

    @OnClick({R.id.title_back_iv, R.id.tv_reduction, R.id.tv_add, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reduction:
                if(ClickUtil.isFastClick()){
                    // A minus tap at a count of 1 returns without changing the count or any view,
                    // so the count stays at least 1.
                    if(multiplePosition == 1) {
                        return;
                    }
                    multiplePosition--;
                    tvNumber.setText(""+multiplePosition);
                    tvBuyNumber.setText("购买"+multiplePosition+"份");
                    // The total is count times unit price; for example, with a price of 20, going
                    // from 3 to 2 copies shows 2 × 20 = 40 after the currency sign.
                    tvPayMoney.setText("￥ "+multiplePosition*loveGiveBean.getData().getPackage_c_price());
                }else{
                    if(multiplePosition == 1) {
                        return;
                    }
                    multiplePosition--;
                    tvNumber.setText(""+multiplePosition);
                    tvBuyNumber.setText("购买"+multiplePosition+"份");
                    tvPayMoney.setText("￥ "+multiplePosition*loveGiveBean.getData().getPackage_c_price());
                }
                break;
            case R.id.tv_add:
                if(ClickUtil.isFastClick()){
                    // The plus handler sets no upper limit; it refreshes the same three count
                    // views as the minus handler.
                    multiplePosition++;
                    tvNumber.setText(""+multiplePosition);
                    tvBuyNumber.setText("购买"+multiplePosition+"份");
                    tvPayMoney.setText("￥ "+multiplePosition*loveGiveBean.getData().getPackage_c_price());
                }else{
                    multiplePosition++;
                    tvNumber.setText(""+multiplePosition);
                    tvBuyNumber.setText("购买"+multiplePosition+"份");
                    tvPayMoney.setText("￥ "+multiplePosition*loveGiveBean.getData().getPackage_c_price());
                }
                break;
            case R.id.tv_buy:
                if(ClickUtil.isFastClick()){
                    // The signing request reads multiplePosition when it is built, so the count
                    // shown when buy is tapped is the count ordered.
                    getSign();
                }else{
                    getSign();
                }
                break;
            case R.id.title_back_iv:
                // The title bar's back arrow closes this screen.
                finish();
                break;
        }
    }

    //爱心赠送说明
    private void getInstructions(){
        // Shows a loading dialog that onResponse dismisses.
        LoadingCustom.showprogress(this, "正在加载", false);
        OkHttpUtils.post().url(URL.AIXINJIAGE).addHeader("Cookie", Constant.session).build().execute(new MyCallBack() {

            @Override
            public void onResponse(String response) throws IOException {
                LoadingCustom.dismissprogress();
                // The parsed bean is kept in a field because later count changes read its price.
                loveGiveBean = new Gson().fromJson(response, LoveGiveBean.class);
                tvUnitPrice.setText("￥ "+loveGiveBean.getData().getPackage_c_price());
                tvFirstInstructions.setText(loveGiveBean.getData().getPackage_c_buy_text1());
                tvSecondInstructions.setText(loveGiveBean.getData().getPackage_c_buy_text2());
                tvThirdInstructions.setText(loveGiveBean.getData().getPackage_c_buy_text3());
                // The first total equals the unit price, which matches the starting count of 1.
                tvPayMoney.setText("￥ "+loveGiveBean.getData().getPackage_c_price());
            }

            @Override
            public void onTimeOut() throws IOException {
                // A timeout closes the screen.
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }
        });
    }

    /**
     * Asks the server to sign an order for multiplePosition copies of the package named by the
     * npcid Intent extra (0 when the extra is absent). It then copies the signed fields into a
     * PayReq for the WeChat API.
     */
    private void getSign(){
        LoadingCustom.showprogress(this, "正在加载", false);
        OkHttpUtils.post().url(URL.WEIXINQIANMING).addHeader("Cookie", Constant.session)
                .addParams("nptr_num","" +multiplePosition)
                .addParams("nptr_npcid",""+getIntent().getIntExtra("npcid",0))
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                LoadingCustom.dismissprogress();
                wxPayBean = new Gson().fromJson(response, WXPayBean.class);
                PayReq req = new PayReq();
                req.appId           = wxPayBean.getData().getAppid();
                req.partnerId       = wxPayBean.getData().getPartnerid();
                req.prepayId        = wxPayBean.getData().getPrepayid();
                req.packageValue    = wxPayBean.getData().getPackageX();
                req.nonceStr        = wxPayBean.getData().getNoncestr();
                // PayReq holds the timestamp as a string, so the value is turned into text by
                // concatenation.
                req.timeStamp       = wxPayBean.getData().getTimestamp()+"";
                req.sign            = wxPayBean.getData().getSign();
                // Uses the handle registered in initView; the WeChat app then carries out the
                // payment.
                api.sendReq(req);
            }

            @Override
            public void onTimeOut() throws IOException {
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }
        });
    }
}
