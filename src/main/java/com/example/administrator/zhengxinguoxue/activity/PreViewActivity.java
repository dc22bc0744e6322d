/*
 * Shows the image at the "urlPath" extra and lets the title bar either close the screen or clear
 * the entry named by the "id" extra on the server. Clearing hides the preview and posts lection_id
 * with the session cookie; success dismisses the loading dialog and toasts. On timeout it starts a
 * login and polls every second until Constant.session becomes a new non-empty value, then
 * finishes. pollTimer holds that poller so onDestroy can cancel it.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class PreViewActivity extends BaseActicvity {


    @BindView(R.id.iv_preview)
    ImageView ivPreview;

    /**
     * Only one poller is kept: a new timeout cancels the previous one before replacing it.
     */
    private Timer pollTimer;

    @Override
    protected void initView() {
        String urlPath=getIntent().getStringExtra("urlPath");
        Glide.with(this).load(urlPath).into(ivPreview);

    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("抄经");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("清空");
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_back_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                ivPreview.setVisibility(View.GONE);
                reWrite();

                break;
        }
    }

    private void reWrite() {
        LoadingCustom.showprogress(this,"正在加载",false);
        OkHttpUtils
                .post()
                .url(URL.CHONGXIEJINGWEN)
                .addHeader("Cookie",Constant.session)
                .addParams("lection_id",getIntent().getIntExtra("id",0)+"")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        LoadingCustom.dismissprogress();
                        ToastUtils.showShort(PreViewActivity.this, "清空成功");
                    }

                    @Override
                    public void onTimeOut() throws IOException {

                        // The session is captured before login so the poll can tell a fresh
                        // session from the old one.
                        final String oldSession = Constant.session;
                        Login.login(PreViewActivity.this);
                        final Timer timer = new Timer();
                        if (pollTimer != null) {
                            pollTimer.cancel();
                        }
                        pollTimer = timer;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Stops and finishes only when the session differs from before and
                                // is not empty: old "A", new "B" finishes; still "A" keeps
                                // polling.
                                if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors go to MyCallBack's own handling unchanged.
                        super.onError(call, e, id);
                    }
                });
    }

}
