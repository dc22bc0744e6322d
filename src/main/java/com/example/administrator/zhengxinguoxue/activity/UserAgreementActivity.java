package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

/**
 * The privacy policy; the confirm button and the back arrow close it.
 */
public class UserAgreementActivity extends BaseActicvity {

    @Override
    protected void initTitle() {
        titleTV.setText(R.string.privacy_policy_title);
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_shop_content)).setText(R.string.privacy_policy);
        View.OnClickListener close = v -> finish();
        backIV.setOnClickListener(close);
        findViewById(R.id.brn_confirm).setOnClickListener(close);
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }
}
