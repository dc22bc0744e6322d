package com.example.administrator.zhengxinguoxue.base;

import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Description: 基类 Activity说明
 */

public abstract class BaseActicvity extends AppCompatActivity {

    /**
     * Every subclass layout must contain these five title views, because the generated binding
     * looks each one up as required.
     */
    @BindView(R.id.title_v)
    public View titleV;
    @BindView(R.id.title_back_iv)
    public ImageView backIV;
    @BindView(R.id.title_right_iv)
    public ImageView rightIv;
    @BindView(R.id.title_tv)
    public TextView titleTV;
    @BindView(R.id.title_right_tv)
    public TextView rightTV;
    /**
     * The re-login polls this screen started. Each is cancelled when the screen is destroyed.
     */
    protected final ArrayList<Timer> timers = new ArrayList<>();
    /**
     * The download receivers this screen registered. Each is unregistered when the screen is
     * destroyed.
     */
    protected final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Set by a tap that starts another screen, so that a quick second tap starts none. Cleared
     * when this screen is shown again.
     */
    protected boolean opening;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止屏幕转动
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This must come before ButterKnife.bind, which searches the content view set here.
        setContentView(setContentViewRes());
        // After this the title fields are set, so initTitle and initView may use them.
        ButterKnife.bind(this);
        //初始化头部
        initTitle();
        //初始化视图
        initView();
        //注册EventBus
        if (needEventBus()) {
            // EventBus rejects a class with no subscriber methods; the error is logged and
            // creation goes on.
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                Log.e("EventBus", "该类中没有注册eventbus");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        opening = false;
    }

    @Override
    protected void onDestroy() {
        // needEventBus must give the same answer here as in onCreate, or a registered instance
        // stays on the bus.
        if (needEventBus()) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                Log.e("EventBus", "该类没有销毁eventbus");
            }
        }
        for (Timer t : timers) {
            t.cancel();
        }
        for (BroadcastReceiver r : receivers) {
            unregisterReceiver(r);
        }
        super.onDestroy();
    }

    //初始化头部
    protected abstract void initTitle();

    //加载layoutid
    protected abstract int setContentViewRes();

    //初始化控件
    protected abstract void initView();


    protected void showToastShort(String toastStr) {
        ToastUtils.showShort(this, toastStr);
    }

    protected void showToastLong(String toastStr) {
        ToastUtils.showLong(this, toastStr);
    }

    protected abstract boolean needEventBus();


}
