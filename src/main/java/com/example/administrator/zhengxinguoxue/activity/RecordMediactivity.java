/*
 * Screen that inflates activity_record and exposes its play and recorder buttons, progress label
 * and root layout as fields, which the matching view binding fills and clears. That binding also
 * routes play-button clicks to onViewClicked. The screen opts out of EventBus.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

public class RecordMediactivity extends BaseActicvity {

    @BindView(R.id.btn_three_play)
    Button btnThreePlay;
    @BindView(R.id.btn_three_recorder)
    Button btnThreeRecorder;
    @BindView(R.id.tv_progress3)
    TextView tvProgress3;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    //播放
    @OnClick(R.id.btn_three_play)
    public void onViewClicked() {
    }
}
