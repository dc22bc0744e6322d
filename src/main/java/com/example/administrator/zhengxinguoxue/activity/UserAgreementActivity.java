/*
 * Shows the privacy policy text in the same layout the service agreement screen uses. Only the
 * title and body strings differ, and the confirm button and back arrow both close it.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

/**
 * The privacy policy; the confirm button and the back arrow close it.
 */
public class UserAgreementActivity extends BaseActicvity {

    @BindView(R.id.tv_shop_content)
    TextView tvShopContent;
    @BindView(R.id.brn_confirm)
    Button brnConfirm;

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
        // Fills tv_shop_content, the shared layout's text view, with the privacy_policy string
        // resource.
        tvShopContent.setText(R.string.privacy_policy);
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @OnClick({R.id.brn_confirm, R.id.title_back_iv})
    public void onViewClicked(View view) {
        finish();
    }
}
