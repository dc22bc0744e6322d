/*
 * Lets the user bind a phone number in two steps. A tap on the send label posts the number to
 * URL.FASONGYANZHENGMA, and the confirm button posts the number plus the typed code to
 * URL.XIUGAISHOUJIHAO; both requests carry Constant.session as the Cookie header. A successful
 * send starts a Timer whose task messages the main-thread handler once a second, and the handler
 * counts the field time down on the label. At zero the handler restores the idle text and cancels
 * the timer, and because sending only happens while the label shows that idle text, no new code
 * can be requested during the countdown. On a timeout either request calls Login.login, polls
 * Constant.session until it changes, then closes the screen.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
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
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * The layout, the title and the event-bus opt-out come from the BaseActicvity hooks below, and the
 * annotated views are filled in by CheckPhoneCheckCodeActivity_ViewBinding.
 */
public class CheckPhoneCheckCodeActivity extends BaseActicvity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Drives the one-second countdown after a code is sent. It is created in the send success
     * callback and cancelled by the handler when the countdown reaches zero, or when the screen is
     * destroyed.
     */
    private Timer timer;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_change_phone_check_code;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("绑定手机号");
        backIV.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.tv_send_code, R.id.btn_confirm, R.id.title_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.tv_send_code:
                if (ClickUtil.isFastClick()) {
                    // The label doubles as the state flag: it equals "短信验证码" only when no
                    // countdown is running, so taps while it shows something like "42s" do
                    // nothing.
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
     * The progress dialog is shown first and dismissed on the empty-field path as well, so
     * rejecting the input leaves no dialog open.
     */
    private void sendCode() {
        LoadingCustom.showprogress(this, "正在加载", false);
        new HashMap<>();
        if (!etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString() != null) {
            String url = URL.FASONGYANZHENGMA;
            OkHttpUtils.post()
                    .url(url)
                    .addHeader("Cookie", Constant.session)
                    .addParams("uphone", etPhoneNumber.getText().toString())
                    .build()
                    .execute(new MyCallBack() {
                        @Override
                        public void onResponse(String response) throws IOException {
                            LoadingCustom.dismissprogress();
                            ToastUtils.showShort(CheckPhoneCheckCodeActivity.this, "短信验证码发送成功");
                            // Kept in the field so the handler can cancel it when the count
                            // reaches zero and onDestroy can cancel it early.
                            timer = new Timer();
                            TimerTask tt = new TimerTask() {
                                @Override
                                public void run() {
                                    // The countdown label is updated on the main thread
                                    handler.sendEmptyMessage(0);
                                }
                            };
                            // Zero delay and a one-second period mean the first tick fires at
                            // once, so the label shows "59s" immediately and the count reaches 0
                            // after 60 ticks.
                            timer.schedule(tt, 0, 1000);
                        }

                        @Override
                        public void onTimeOut() throws IOException {
                            // The session from before the re-login is kept so that the poll below
                            // can tell when Login.login has stored a new, non-empty one.
                            String oldSession = Constant.session;
                            Login.login(CheckPhoneCheckCodeActivity.this);
                            // This local Timer shadows the countdown field, so neither the handler
                            // nor onDestroy touches it; its task cancels it once the session
                            // changes and then closes the screen.
                            Timer timer = new Timer();
                            TimerTask tt = new TimerTask() {
                                @Override
                                public void run() {
                                    if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                        timer.cancel();
                                        finish();
                                    }
                                }
                            };
                            timer.schedule(tt, 0, 1000);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            ToastUtils.showShort(this, "请填写手机号");
            LoadingCustom.dismissprogress();
        }

    }

    /**
     * Checks the phone field first and the code field second, each with its own toast, and sends
     * the change request only when both are non-empty.
     */
    private void changePhone() {
        LoadingCustom.showprogress(this, "正在加载", false);
        if (!etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString() != null) {
            if (!etCode.getText().toString().equals("") && etCode.getText().toString() != null) {
                String url = URL.XIUGAISHOUJIHAO;
                OkHttpUtils.post()
                        .url(url)
                        .addHeader("Cookie", Constant.session)
                        .addParams("uphone", etPhoneNumber.getText().toString())
                        .addParams("vcode", etCode.getText().toString())
                        .build()
                        .execute(new MyCallBack() {
                            @Override
                            public void onResponse(String response) throws IOException {
                                LoadingCustom.dismissprogress();
                                // The new number is saved to the shared Constant.phone before
                                // MainActivity is started and this screen closes.
                                Constant.phone = etPhoneNumber.getText().toString();
                                ToastUtils.showShort(CheckPhoneCheckCodeActivity.this, "手机号修改成功");
                                startActivity(new Intent(CheckPhoneCheckCodeActivity.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onTimeOut() throws IOException {
                                // Uses the same re-login poll as sendCode and closes this screen
                                // once Constant.session is non-empty and differs from the value
                                // saved here.
                                String oldSession = Constant.session;
                                Login.login(CheckPhoneCheckCodeActivity.this);
                                Timer timer = new Timer();
                                TimerTask tt = new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            finish();
                                        }
                                    }
                                };
                                timer.schedule(tt, 0, 1000);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                            }
                        });
            } else {
                ToastUtils.showShort(this, "请填写验证码");
                LoadingCustom.dismissprogress();
            }
        } else {
            ToastUtils.showShort(this, "请填写手机号");
            LoadingCustom.dismissprogress();

        }

    }

    /**
     * Seconds left in the countdown. It is reset to 60 each time it reaches zero, so the next send
     * starts a full minute again.
     */
    int time = 60;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * tvSendCode, even though the TimerTask runs on the Timer's own thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Trace: time starts at 60 and the first tick shows "59s". The 60th tick brings it
                // to 0, and then the label returns to "短信验证码", time goes back to 60 and the timer
                // stops, which allows sending again.
                time--;
                tvSendCode.setText(time + "s");
                if (time == 0) {
                    time = 60;
                    tvSendCode.setText("短信验证码");
                    timer.cancel();
                }
            }
        }
    };

    /**
     * Stops further ticks from being posted once the screen is gone; timer is still null if no
     * code was ever sent successfully.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
