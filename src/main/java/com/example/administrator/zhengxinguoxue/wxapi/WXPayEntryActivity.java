/*
 * Shows the result of a WeChat payment. initView builds an IWXAPI and passes it the launching
 * intent, and the SDK routes that back to onReq or onResp on this activity. onResp checks the
 * response type and error code, then sets the result image and text. The two result views are
 * filled by the generated binding class, so they must be bound before initView runs.
 */
package com.example.administrator.zhengxinguoxue.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：微信支付后的类
 */

public class WXPayEntryActivity extends BaseActicvity implements IWXAPIEventHandler {
    @BindView(R.id.iv_pay_reult)
    ImageView ivPayReult;
    @BindView(R.id.tv_pay_reult)
    TextView tvPayReult;
    private IWXAPI api;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        // The SDK delivers the intent's request or response to onReq or onResp of this handler.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initTitle() {
        titleTV.setText("支付结果");
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //请求的响应方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //响应结果的方法
    @Override
    public void onResp(BaseResp baseResp) {
        // Only type 5 responses change the screen. Any other type, or an error code other than 0,
        // -1 or -2, leaves the layout as inflated.
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                //支付成功
                ivPayReult.setBackgroundResource(R.mipmap.zhifuchenggong);
                tvPayReult.setText("支付成功!");
            } else if (baseResp.errCode == -1) {
                ivPayReult.setBackgroundResource(R.mipmap.zhifushibai);
                tvPayReult.setText("支付失败!");
                //支付发送错误
            } else if (baseResp.errCode == -2) {
                ivPayReult.setBackgroundResource(R.mipmap.zhifushibai);
                tvPayReult.setText("支付取消!");
                //用户取消支付
            }
        }
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }
}
