/*
 * Posts a dedication request built from two intent extras, and closes the screen with a result
 * code once the server replies with code 200. initView reads back_type and back_data once and
 * wires the button to doBack. doBack sends both values with Constant.session as the Cookie header.
 * When the call times out, doBack calls Login.login and then checks Constant.session every second
 * on reloginTimer until it holds a new non-empty value, and then resends. A later timeout or
 * onDestroy cancels the running check.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 回向 (dedication). Started with the String extras back_type (1 讲堂, 3 克期取证 share, 4 抄经,
 * 5 功课 and 6 拜佛 timed vows) and back_data (the ulectionid for 抄经, else ""). Its button sends
 * both to backsf/doback; once the server accepts, it returns result code 5000 to its caller.
 */
public class HuiXiangActivity extends BaseActicvity {
    private String backType;
    private String backData;
    /**
     * Timer for the session check started by the latest timeout, kept so that a new timeout or
     * onDestroy can cancel it.
     */
    private Timer reloginTimer;

    @Override
    protected void initTitle() {
        titleTV.setText("回向");
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_hui_xiang;
    }

    @Override
    protected void initView() {
        // Both extras are read only once here, so every retry sends the same values. A missing
        // extra leaves its field null.
        backType = getIntent().getStringExtra("back_type");
        backData = getIntent().getStringExtra("back_data");
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_huixiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBack();
            }
        });
    }

    private void doBack() {
        OkHttpUtils.post().url(URL.HUIXIANG).addHeader("Cookie", Constant.session)
                .addParams("back_type", backType)
                .addParams("back_data", backData)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // optInt returns 0 when code is absent or not numeric, so such replies fall
                    // into the msg branch.
                    if (jsonObj.optInt("code") == 200) {
                        ToastUtils.showShort(HuiXiangActivity.this, "回向成功");
                        setResult(5000);
                        finish();
                    } else {
                        ToastUtils.showShort(HuiXiangActivity.this, jsonObj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // The session from before the re-login is captured so the check can tell when
                // Login.login has stored a different one.
                final String oldSession = Constant.session;
                Login.login(HuiXiangActivity.this);
                // Cancelling the previous timer keeps only one check running when timeouts repeat.
                if (reloginTimer != null) {
                    reloginTimer.cancel();
                }
                final Timer timer = new Timer();
                reloginTimer = timer;
                // The first check runs at once and then every 1000 ms. For example, a session that
                // changes 2.5 s after the timeout is picked up by the run at 3 s.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                            // The timer is stopped before resending, so one new session leads to
                            // one retry. If that retry times out too, a fresh check starts.
                            timer.cancel();
                            doBack();
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops any pending session check so it cannot resend after the screen is gone.
        if (reloginTimer != null) {
            reloginTimer.cancel();
        }
        super.onDestroy();
    }
}
