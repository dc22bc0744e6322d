/*
 * Shows the user's progress on the tasks that earn 菩提花 and links to those tasks. initView shows a
 * loading dialog, and getInormation fetches the status with the session cookie; the response fills
 * four labels. The right title button opens BuyFlowerActivity. The three task rows each open
 * DayMissionActivity with a type extra naming the task.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.PuTiHuaBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 赚取菩提花
 */

public class GetMoneyActivity extends BaseActicvity {
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.tv_shifouzhuce)
    TextView tvShifouzhuce;
    @BindView(R.id.tv_shifouwancheng)
    TextView tvShifouwancheng;
    @BindView(R.id.tv_zhurenshu)
    TextView tvZhurenshu;
    @BindView(R.id.rl_zhuren)
    AutoRelativeLayout rlZhuren;
    @BindView(R.id.tv_guankanshu)
    TextView tvGuankanshu;
    @BindView(R.id.rl_guankanshipin)
    AutoRelativeLayout rlGuankanshipin;
    @BindView(R.id.rl_jingzuo)
    AutoRelativeLayout rlJingzuo;
    /**
     * Parsed status response, set in getInormation's callback.
     */
    private PuTiHuaBean puTiHuaBean;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_get_money;
    }

    @Override
    protected void initView() {
        // The dialog stays up until the status response arrives in getInormation's onResponse.
        LoadingCustom.showprogress(this, "正在加载", false);
        getInormation();
    }

    @Override
    protected void initTitle() {
        titleTV.setText("赚取菩提花");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("购买");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GetMoneyActivity.this, BuyFlowerActivity.class));
            }
        });
    }

    @OnClick({R.id.title_back_iv, R.id.rl_guankanshipin, R.id.rl_zhuren, R.id.rl_jingzuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.rl_guankanshipin:
                // A tap is ignored while opening is true. The flag is set here, before
                // DayMissionActivity starts, so later taps on any of the three rows are dropped
                // while it stays set.
                if (opening) break;
                opening = true;
                // Both results of ClickUtil.isFastClick start the same activity with type 观看; the
                // two rows below follow the same pattern with 静坐 and 助人.
                if (ClickUtil.isFastClick()){
                    Intent intent = new Intent(GetMoneyActivity.this, DayMissionActivity.class);
                    intent.putExtra("type", "观看");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(GetMoneyActivity.this, DayMissionActivity.class);
                    intent.putExtra("type", "观看");
                    startActivity(intent);
                }
                break;
            case R.id.rl_jingzuo:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()){
                    Intent intent = new Intent(GetMoneyActivity.this, DayMissionActivity.class);
                    intent.putExtra("type", "静坐");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(GetMoneyActivity.this, DayMissionActivity.class);
                    intent.putExtra("type", "静坐");
                    startActivity(intent);
                }

                break;
            case R.id.rl_zhuren:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()){
                    Intent intent1 = new Intent(GetMoneyActivity.this, DayMissionActivity.class);
                    intent1.putExtra("type", "助人");
                    startActivity(intent1);
                }else{
                    Intent intent1 = new Intent(GetMoneyActivity.this, DayMissionActivity.class);
                    intent1.putExtra("type", "助人");
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }


    /**
     * 要求完成情况
     */
    private void getInormation() {
        // Sends Constant.session as the Cookie header; the response is parsed into PuTiHuaBean.
        OkHttpUtils
                .post()
                .url(URL.PUTIHUAWANCHENGQINGKUANG)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        // Closes the dialog opened in initView before the labels are filled.
                        LoadingCustom.dismissprogress();
                        Gson gson = new Gson();
                        puTiHuaBean = gson.fromJson(response, PuTiHuaBean.class);
                        // regPoint and sitePoint equal to 1 show 已完成 in the main color; any other
                        // value shows 未完成 in the default color.
                        if (puTiHuaBean.getData().getRegPoint() == 1) {
                            tvShifouzhuce.setText("已完成");
                            tvShifouzhuce.setTextColor(getResources().getColor(R.color.main));
                        } else {
                            tvShifouzhuce.setText("未完成");
                        }
                        if (puTiHuaBean.getData().getSitePoint() == 1) {
                            tvShifouwancheng.setText("已完成");
                            tvShifouwancheng.setTextColor(getResources().getColor(R.color.main));
                        } else {
                            tvShifouwancheng.setText("未完成");
                        }
                        // Counts get a "+ " prefix, so an inventPoint of 5 is shown as "+ 5".
                        tvZhurenshu.setText("+ " + puTiHuaBean.getData().getInventPoint());
                        tvGuankanshu.setText("+ " + puTiHuaBean.getData().getPlayPoint());

                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // A timeout closes the screen; onError only calls MyCallBack's own
                        // handler.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                });

    }


}
