/*
 * Lets the user bind a new phone number in two steps: request an SMS code for the typed number,
 * then send the number and the code to confirm the change. Both requests are POSTs that carry the
 * shared session from Constant.session as a Cookie header. A successful code request starts a
 * once-per-second countdown in the send label, and the label text doubles as the flag that blocks
 * a new request until the countdown ends. A successful confirmation writes the number into
 * Constant.phone and closes the screen. On a timeout, either request calls Login.login and polls
 * until a different, non-empty session appears, then closes the screen.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Screen for binding a new phone number; the base class supplies titleTV, the timers list and the
 * layout setup driven by setContentViewRes.
 */
public class ChangePhoneCheckCodeActivity extends BaseActicvity {


    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Countdown timer from the latest successful code request; it is kept in a field so that the
     * countdown task and onDestroy can cancel it.
     */
    private Timer timer;
/**
 * Seconds left on the countdown; it goes down by one per tick and is set back to 60 when it
 * reaches zero, so the next countdown starts from 60 again.
 */
int time=60;
    @Override
    protected int setContentViewRes() {
        return R.layout.activity_change_phone_check_code;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("绑定手机号");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    /**
     * Butter Knife routes the back arrow, the send label and the confirm button here.
     */
    @OnClick({R.id.title_back_iv, R.id.tv_send_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.tv_send_code:
//                发送验证
                if (ClickUtil.isFastClick()) {
                    // Whatever ClickUtil.isFastClick returns, this text check decides: during a
                    // countdown the label reads something like "42s", so a new code is requested
                    // only when the label shows its idle text.
                    if (tvSendCode.getText().equals("短信验证码")) {
                        sendCode();
                    }
                } else {
                    if (tvSendCode.getText().equals("短信验证码")) {
                        sendCode();
                    }
                }

                break;
            case R.id.btn_confirm:
                if (ClickUtil.isFastClick()) {
                    changePhone();
                } else {
                    changePhone();
                }

                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The progress dialog opens before validation, so the empty-number branch must dismiss it
        // itself.
        LoadingCustom.showprogress(ChangePhoneCheckCodeActivity.this, "正在加载", false);
        // An empty number stops here with a toast, and no request is sent.
        if (etPhoneNumber.getText().toString().equals("") || etPhoneNumber.getText().toString() == null) {
            ToastUtils.showShort(ChangePhoneCheckCodeActivity.this, "请填写手机号");
            LoadingCustom.dismissprogress();
        } else {
            // Sends the typed number as "uphone" to the code endpoint with the current session
            // cookie.
            OkHttpUtils
                    .post()
                    .url(URL.FASONGYANZHENGMA)
                    .addHeader("Cookie", Constant.session)
                    .addParams("uphone",etPhoneNumber.getText().toString())
                    .build()
                    .execute(new MyCallBack() {
                        @Override
                        public void onResponse(String s) throws IOException {
                            // The dialog closes before the countdown starts, so the user sees the
                            // label begin counting right away.
                            LoadingCustom.dismissprogress();
                            ToastUtils.showShort(ChangePhoneCheckCodeActivity.this, "短信验证码发送成功");
                            //   开启计时

                            timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // The task starts at once and repeats every 1000 ms. The first
                                    // run shows "59s", and the sixtieth reaches 0, restores the
                                    // idle label and stops the timer. The label changes on the
                                    // main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                    time--;
                                    tvSendCode.setText(time + "s");
                                    if (time == 0) {
                                        time = 60;
                                        tvSendCode.setText("短信验证码");
                                        timer.cancel();
                                    }
                                        }
                                    });
                                }
                            };
                            // Delay 0, period 1000 ms.
                            timer.schedule(timerTask, 0, 1000);

                        }

                        @Override
                        public void onTimeOut() throws IOException {
                            // Captures the session before logging in again, so the poll below can
                            // tell when a new session has arrived.
                            final String oldSession = Constant.session;
                            Login.login(ChangePhoneCheckCodeActivity.this);
                            // A separate local timer is used for polling; it is added to the
                            // inherited timers list rather than to the countdown field.
                            final Timer timer = new Timer();
                            timers.add(timer);
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // Example: the old session is "A" and the login stores "B";
                                    // the next tick sees a non-empty value that differs from "A",
                                    // stops polling and closes the screen.
                                    if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                        timer.cancel();
                                        finish();
                                    }
                                }
                            };
                            timer.schedule(timerTask, 0, 1000);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Error handling is left entirely to MyCallBack.
                            super.onError(call, e, id);

                        }
                    });


        }
    }

    /**
     * 确定修改
     */
    private void changePhone() {
        // Validation order is phone first, then code; each failure shows its own toast and
        // dismisses the dialog that was just opened.
        LoadingCustom.showprogress(ChangePhoneCheckCodeActivity.this, "正在加载", false);
        if (etPhoneNumber.getText().toString().equals("") || etPhoneNumber.getText().toString() == null) {
            ToastUtils.showShort(ChangePhoneCheckCodeActivity.this, "请填写手机号");
            LoadingCustom.dismissprogress();
        } else {
            if (etCode.getText().toString().equals("") || etCode.getText().toString() == null) {
                ToastUtils.showShort(ChangePhoneCheckCodeActivity.this, "请填写验证码");
                LoadingCustom.dismissprogress();
            } else {
                // Posts the number as "uphone" and the typed code as "vcode" with the session
                // cookie.
                OkHttpUtils
                        .post()
                        .url(URL.XIUGAISHOUJIHAO)
                        .addHeader("Cookie", Constant.session)
                        .addParams("uphone",etPhoneNumber.getText().toString())
                        .addParams("vcode",etCode.getText().toString())
                        .build()
                        .execute(new MyCallBack() {
                            @Override
                            public void onResponse(String s) throws IOException {
                                LoadingCustom.dismissprogress();
                                // The confirmed number goes into the shared Constant.phone, where
                                // other screens can read it after this one closes.
                                Constant.phone=etPhoneNumber.getText().toString();
                                ToastUtils.showShort(ChangePhoneCheckCodeActivity.this, "手机号修改成功");
                               finish();

                            }

                            @Override
                            public void onTimeOut() throws IOException {
                                // Same re-login pattern as the code request: capture the old
                                // session, log in, then poll each second for a changed non-empty
                                // session.
                                final String oldSession = Constant.session;
                                Login.login(ChangePhoneCheckCodeActivity.this);
                                final Timer timer = new Timer();
                                timers.add(timer);
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            finish();
                                        }
                                    }
                                };
                                timer.schedule(timerTask, 0, 1000);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);

                            }
                        });
            }
        }
    }

    /**
     * Stops the countdown so its tasks no longer update tvSendCode after the screen is gone; the
     * polling timers live only in the inherited timers list.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
