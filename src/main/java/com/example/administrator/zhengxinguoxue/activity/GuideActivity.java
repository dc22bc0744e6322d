/*
 * Start-up screen that signs the user in with WeChat and then opens MainActivity. initView asks
 * for runtime permissions, creates the GXDownload folder, fetches the WeChat profile through
 * UMShareAPI and posts it to URL.WEIXINDENGLU. A worker thread then sends the returned user data
 * to a member login service and, on code 200, sets isCanIntent. The fields jsonObject, headers and
 * isCanIntent are shared by those callbacks and the next-button handler. That handler copies the
 * profile and session into Constant and leaves only once isCanIntent is true. While isOpen is
 * false in preferences, the button shows a privacy popup, and its confirm button records isOpen
 * before leaving.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azhon.appupdate.manager.DownloadManager;
import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.bean.UpdateBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.OKHttpTool;
import com.example.administrator.zhengxinguoxue.util.PopWindowUtil;
import com.example.administrator.zhengxinguoxue.util.PreferenceUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.title_tv)
    public TextView titleTV;
    @BindView(R.id.title_back_iv)
    public ImageView backIV;
    @BindView(R.id.title_right_iv)
    public ImageView rightIv;
    @BindView(R.id.title_right_tv)
    public TextView rightTV;
    @BindView(R.id.title_v)
    public View titleV;
    @BindView(R.id.proBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_progress)
    AutoLinearLayout llProgress;
    BroadcastReceiver broadcastReceiver;
    /**
     * Response headers of the WeChat sign-in post, saved in parseNetworkResponse. The button
     * handler scans them for a PHPSESSID value.
     */
    private Headers headers;
    private Button mBtn_next;
    /**
     * Preference flag read once in initView. False means the privacy popup must be confirmed
     * before MainActivity opens; the confirm button writes it as true.
     */
    private boolean isOpen;
    /**
     * Root layout, used only as the anchor that centers the privacy popup.
     */
    private AutoRelativeLayout view;
    private DownloadManager manager;
    private UpdateBean updateBean;
    /**
     * Latest privacy popup shown, so the confirm handler can dismiss it.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;
    /**
     * Sign-in reply. It is set back to null when it has no data object, so the button's profile
     * copy only runs after a usable reply.
     */
    private JSONObject jsonObject = null;
    private Map<String, String> map;
    /**
     * Set to true only on the UI thread, after the member login returns code 200. Every path to
     * MainActivity checks and clears it, so taps before then do nothing.
     */
    private boolean isCanIntent = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout comes from setContentViewRes, so a subclass's layout is the one ButterKnife
        // binds below.
        setContentView(setContentViewRes());
        //检查是不是从桌面启动进来的
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When the launch intent only brought an existing task to the front, this instance
            // closes before binding and sign-in, so initView never runs for it.
            finish();
            return;
        }
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
        // EventBus refuses to register a class with no @Subscribe methods. The exception is caught
        // and logged so that start-up goes on anyway.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            Log.e("EventBus","该类中没有注册eventbus");
        }
    }

    @Override
    protected void onDestroy() {
        //关闭eventbus
        try {
            // Any exception here is only logged, so super.onDestroy always runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e("EventBus","该类没有销毁eventbus");
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code initView passes to requestPermissions. The folder is tried again
        // here because the answer arrives after initView's first attempt. grantResults is not
        // checked, and mkdirs just returns false if storage is still not writable.
        if (requestCode == 123) {
            File file = new File(Environment.getExternalStorageDirectory() + "/GXDownload/");
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * onCreate passes this id to setContentView; an override can supply another layout.
     */
    protected int setContentViewRes() {
        return R.layout.activity_guide;
    }

    protected void initView() {
        //权限申请
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
            };
            // The request is asynchronous. Code goes straight on to the folder and the sign-in,
            // and the answer comes later in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        //创建文件夹
        File file = new File(Environment.getExternalStorageDirectory() + "/GXDownload/");
        // This runs before the user has answered the permission request, so on a first run it may
        // fail; it is retried in onRequestPermissionsResult.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The loading dialog stays up until the WeChat sign-in fails or is cancelled, or the
        // request below reaches onError or onResponse.
        LoadingCustom.showprogress(GuideActivity.this, "正在加载...", false);
        //微信获取信息
        UMShareAPI.get(this).getPlatformInfo(GuideActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only logs; the loading dialog is already up.
                Log.e("三方登录: ", "start");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Gets the WeChat profile map. Its name, gender, iconurl, uid and access_token
                // entries are posted together with the current Constant.session cookie.
                OkHttpUtils
                        .post()
                        .url(URL.WEIXINDENGLU)
                        .addHeader("Cookie", Constant.session)
                        .addParams("uname", map.get("name"))
                        .addParams("gender", map.get("gender"))
                        .addParams("upic", map.get("iconurl"))
                        .addParams("otheruid", map.get("uid"))
                        .addParams("token", map.get("access_token"))
                        .build()
                        .execute(new Callback() {
                            @Override
                            public Object parseNetworkResponse(Response response, int id) throws Exception {
                                // Only this callback sees the raw response, so the headers are
                                // saved here for the button handler. The body is read once as a
                                // string and passed to onResponse.
                                headers = response.headers();
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LoadingCustom.dismissprogress();
                                Log.e("接口返回数据", e.toString());
                            }

                            @Override
                            public void onResponse(Object response, int id) {
                                // The dialog closes as soon as this reply arrives, before the
                                // member login below finishes. The user can therefore tap next
                                // while isCanIntent is still false.
                                LoadingCustom.dismissprogress();
                                try {
                                    // A body that is not valid JSON leaves jsonObject null, and
                                    // the check below catches that.
                                    jsonObject = new JSONObject(response.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Without a data object the reply is dropped: jsonObject goes back
                                // to null, no login thread starts and isCanIntent stays false.
                                if (jsonObject == null || jsonObject.optJSONObject("data") == null) {
                                    jsonObject = null;
                                    return;
                                }
                                // OKHttpTool.post returns the body directly and may throw
                                // IOException, so the member login runs on its own thread instead
                                // of the main thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // Copies ten fields of the sign-in data object. optString
                                        // gives an empty string for a missing key, so every key is
                                        // always present.
                                        JSONObject jsonObject1 = new JSONObject();
                                        try {
                                            jsonObject1.put("uid", jsonObject.optJSONObject("data").optString("uid"));
                                            jsonObject1.put("uname", jsonObject.optJSONObject("data").optString("uname"));
                                            jsonObject1.put("upic", jsonObject.optJSONObject("data").optString("upic"));
                                            jsonObject1.put("uphone", jsonObject.optJSONObject("data").optString("uphone"));
                                            jsonObject1.put("gender", jsonObject.optJSONObject("data").optString("gender"));
                                            jsonObject1.put("upoint", jsonObject.optJSONObject("data").optString("upoint"));
                                            jsonObject1.put("isban", jsonObject.optJSONObject("data").optString("isban"));
                                            jsonObject1.put("loginip", jsonObject.optJSONObject("data").optString("loginip"));
                                            jsonObject1.put("createtime", jsonObject.optJSONObject("data").optString("createtime"));
                                            jsonObject1.put("openid", jsonObject.optJSONObject("data").optString("openid"));
                                            JSONObject jsonObject2 = new JSONObject();
                                            // The user object is sent as a JSON string under data,
                                            // not as a nested object, e.g.
                                            // {"data":"{\"uid\":\"7\",...}"}.
                                            jsonObject2.put("data", jsonObject1.toString());
                                            String s = OKHttpTool.post("https://member-service.example/f/member/login", jsonObject2.toString());
                                            JSONObject jsonObject3 = new JSONObject(s);
                                            // getString and getInt throw JSONException when token,
                                            // msg or code is missing, which skips the check and
                                            // leaves isCanIntent false. The token is stored before
                                            // code is read, so it is set even when code is not
                                            // 200.
                                            Constant.token = jsonObject3.getString("token");
                                            jsonObject3.getString("msg");
                                            int code = jsonObject3.getInt("code");

                                            if (code == 200) {
                                                // The flag is set on the UI thread, the same thread
                                                // where the button handler reads it.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        isCanIntent = true;
                                                        LoadingCustom.dismissprogress();
                                                    }
                                                });

                                            }
                                        } catch (JSONException e) {
                                            // Parse and network failures are only printed. The
                                            // user stays on this screen with isCanIntent false.
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A WeChat failure or cancel closes the dialog without sending any request, so
                // isCanIntent cannot become true during this run.
                LoadingCustom.dismissprogress();
                Log.e("三方登录: ", "error---" + i);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LoadingCustom.dismissprogress();
                Log.e("三方登录: ", "cancle");
            }
        });
        // These lookups and the isOpen read run right after the sign-in starts, so the button is
        // wired while the login is still pending.
        view = (AutoRelativeLayout) findViewById(R.id.activity_main);
        mBtn_next = (Button) findViewById(R.id.bt_next);
        isOpen = PreferenceUtils.getBoolean(GuideActivity.this, "isOpen");
        mBtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every tap once the sign-in reply had a data object, even if the member
                // login has not finished, and copies the profile into the shared Constant fields.
                if (jsonObject != null) {
                    Constant.phone = jsonObject.optJSONObject("data").optString("uphone");
                    Constant.upoint = jsonObject.optJSONObject("data").optString("upoint");
                    Constant.iconUrl = jsonObject.optJSONObject("data").optString("upic");
                    Constant.name = jsonObject.optJSONObject("data").optString("uname");
                    Constant.gender = jsonObject.optJSONObject("data").optString("gender");
                    Constant.uid = jsonObject.optJSONObject("data").optString("uid");
                    // Keeps the value of any header containing PHPSESSID minus its last 8
                    // characters; e.g. a 50-character value yields its first 42. When several
                    // headers match, the last one wins.
                    for (int i = 0; i < headers.size(); i++) {
                        if (headers.value(i).contains("PHPSESSID")) {
                            Constant.session = headers.value(i).substring(0, headers.value(i).length() - 8);

                        }

                    }
                }
                // Both results of ClickUtil.isFastClick lead to the same steps; the else branch
                // below repeats this one.
                if (ClickUtil.isFastClick()) {
                    if (isOpen){
                        // The loop body runs at most once per tap because it clears isCanIntent
                        // first. While the flag is false, the tap does nothing.
                        while (isCanIntent){
                            isCanIntent=false;
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        // Inflates a new privacy popup on each tap and wires its two agreement
                        // links, a decline button and a confirm button.
                        View popView2 = LayoutInflater.from(GuideActivity.this).inflate(R.layout.pop_yinsi, null, false);
                        TextView tv_content = (TextView) popView2.findViewById(R.id.et_check_code);
                        popView2.findViewById(R.id.tv_fuwuxieyi).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(GuideActivity.this,UserAgreement2Activity.class));
                            }
                        });
                        popView2.findViewById(R.id.tv_yinsizhengce).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(GuideActivity.this,UserAgreementActivity.class));
                            }
                        });
                        popView2.findViewById(R.id.tv_forgive).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Declining closes this screen without saving isOpen, so the popup
                                // appears again on the next launch.
                                finish();
                            }
                        });
                        popView2.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm only acts once the login has succeeded. It dismisses the
                                // popup, saves isOpen as true so later launches skip the popup,
                                // and opens MainActivity.
                                while (isCanIntent){
                                    isCanIntent=false;
                                    popupWindow.dismiss();
                                    PreferenceUtils.setPrefBoolean(GuideActivity.this, "isOpen", true);
                                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                                    finish();
                                }
                            }
                        });
                        tv_content.setText("请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，我们需要收集你的设备信息、操作日志等个人信息。您可以在\"设置\"中查看、更改、删除个人信息并管理你的授权。");
                        // popupWindow keeps this popup so the confirm handler can dismiss it.
                        popupWindow = PopWindowUtil.getInstance()
                                .makePopupWindowAllWrap(popView2)
                                .showLocation(GuideActivity.this, view, Gravity.CENTER);
                    }
                } else {
                    // Same steps as the branch above: go straight on if already confirmed,
                    // otherwise show the privacy popup.
                    if (isOpen){
                        while (isCanIntent){
                            isCanIntent=false;
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            finish();
                        }

                    } else {
                        View popView2 = LayoutInflater.from(GuideActivity.this).inflate(R.layout.pop_yinsi, null, false);
                        TextView tv_content = (TextView) popView2.findViewById(R.id.et_check_code);
                        popView2.findViewById(R.id.tv_fuwuxieyi).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(GuideActivity.this,UserAgreement2Activity.class));
                            }
                        });
                        popView2.findViewById(R.id.tv_yinsizhengce).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(GuideActivity.this,UserAgreementActivity.class));
                            }
                        });
                        popView2.findViewById(R.id.tv_forgive).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();

                            }
                        });
                        popView2.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Does nothing until isCanIntent is true, so the popup stays open
                                // while the login is pending.
                                while (isCanIntent){
                                    isCanIntent=false;
                                    popupWindow.dismiss();
                                    PreferenceUtils.setPrefBoolean(GuideActivity.this, "isOpen", true);
                                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                                    finish();
                                }

                            }
                        });
                        tv_content.setText("请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，我们需要收集你的设备信息、操作日志等个人信息。您可以在\"设置\"中查看、更改、删除个人信息并管理你的授权。");

                        popupWindow = PopWindowUtil.getInstance()
                                .makePopupWindowAllWrap(popView2)
                                .showLocation(GuideActivity.this, view, Gravity.CENTER);
                    }
                }
            }
        });


    }
}
