/*
 * Hosts the shop web page in a WebView and connects it to native screens and WeChat payment. Page
 * navigation is intercepted: some links open native activities, and checkout links are parsed for
 * cart or goods ids and posted to the server. All other links load in the same WebView. A checkout
 * response is decoded in the network callback and turned into a message code for handler, which on
 * the main thread either sends a WeChat PayReq built from wxPayBean or shows a prompt popup.
 * Before the first page load, the session cookie from Constant.session is written for webUrl.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.WXPayBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.net.HttpUtil;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActicvity{
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_parent)
    AutoLinearLayout parent;
    /**
     * Start page taken from the "webUrl" intent extra. It is loaded first, is substituted whenever
     * the page navigates to a jy_index URL, and is the URL the session cookie is set for.
     */
    private String webUrl;
    /**
     * Written by a checkout response callback on code 200 just before message 0 is sent, and read
     * by handler case 0 to build the payment request.
     */
    private WXPayBean wxPayBean;
    /**
     * Created and registered in initView, then used only by handler to send the payment request.
     */
    private IWXAPI api;
    /**
     * Share popup, created anew on each tap of the share button. itemsOnClick dismisses the
     * instance held here.
     */
    private RewritePopwindow mPopwindow;

    @Override
    protected int setContentViewRes() {
        // The layout must contain the webView and ll_parent ids, because the binding looks both up
        // as required views.
        return R.layout.activity_my_merit;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // initWebView loads and sets cookies for webUrl, which initTitle assigns, so this relies
        // on initTitle having run first.
        initWebView();
        //第一个参数是上下文，第二个是AppID
        api = WXAPIFactory.createWXAPI(this, null);
        // Registration must happen before handler calls api.sendReq.
        api.registerApp("YOUR_WX_APP_ID");
    }
    @Override
    protected void initTitle() {
        titleTV.setText("结缘店铺");
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets itemsOnClick as its item listener and is anchored at the bottom
                // centre of parent.
                mPopwindow = new RewritePopwindow(ShopActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        webUrl = getIntent().getStringExtra("webUrl");
    }

    //响应点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is closed and its backgroundAlpha is called with 1 before the id is
            // checked, so this happens for unmatched ids too.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(ShopActivity.this, (float) 1);
            switch (v.getId()) {
                case R.id.qqhaoyou :
                    // The QQ, WeChat and moments items share the same link (URL.WEBBASEURL plus
                    // jy_index.html), title and text. Only the icon resource and SHARE_MEDIA
                    // target differ.
                    new ShareUtil(ShopActivity.this, ShopActivity.this)
                            .setShare(URL.WEBBASEURL + "jy_index.html",
                                    "正心","正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。",
                                    R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    // The qqkongjian item does not share. It copies the same link to the clipboard
                    // and shows a toast.
                    ClipboardManager cm= (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); // 将文本内容放到系统剪贴板里。
                    cm.setText(URL.WEBBASEURL + "jy_index.html");
                    Toast.makeText(ShopActivity.this, "复制成功" , Toast.LENGTH_SHORT).show();
                    break;
                case R.id.weixinghaoyou :
                    new ShareUtil(ShopActivity.this, ShopActivity.this)
                            .setShare(URL.WEBBASEURL + "jy_index.html",
                                    "正心","正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。",
                                    R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;

                case R.id.pengyouquan :
                    new ShareUtil(ShopActivity.this, ShopActivity.this)
                            .setShare(URL.WEBBASEURL + "jy_index.html",
                                    "正心","正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。",
                                    R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                default :
                    break;
            }
        }
    };

    private void initWebView(){
        /**
         * 配置WebView属性,基本属性的设置
         */
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /***Web视图的文档内容的默认安全模式是我们从HTTPS (SSL)加载内容到一个页面，不允许从HTTP(未加密)中加载图像或其他资源
             *MIXED_CONTENT_ALWAYS_ALLOW: 始终允许加载
             *MIXED_CONTENT_NEVER_ALLOW：始终不允许加载http资源
             *MIXED_CONTENT_COMPATIBILITY_MODE：在兼容模式下，Web浏览器将尝试加载新功能，但是那些最有可能破坏内容的那些会被禁止。而且支持兼容某些第三方Cookie。
             */
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        /**
         * 打开新窗口
         * 设置H5支持javascript新开窗口。
         * */
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //设置应用程序的Cache API缓存模式的路径
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        //允许文件访问
        webSettings.setAllowFileAccess(true);
        //开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        //设置WebView中使用缓存的模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        /**
         * 自适应屏幕
         * 使用单列方式[缺点是放大后只能左右滑动]
         * */
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置默认放大倍数
        webSettings.setTextZoom(100);
        // 返回键时先在WebView内后退
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back-key ACTION_DOWN while the WebView has history is consumed by going
                // back. Every other key event returns false and is left to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只处理返回键
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {//点击返回按钮的时候判断有没有上一页
                            webView.goBack(); // goBack()表示返回WebView的上一页面
                            return true;
                        }
                    }
                }
                return false;
            }

        });
        // Every navigation is handled here and returns true, so the WebView never follows a link
        // on its own. Checks run in order and the first matching substring wins.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The withdrawal and profile pages are not loaded; they open native activities
                // instead.
                if(url.contains("/zqpth.html")){  // 我要提现
                    Intent intent = new Intent();
                    intent.setClass(ShopActivity.this,GetMoneyActivity.class);
                    startActivity(intent);
                    return true;
                }else if(url.contains("/grzl.html")){   // 我的资料
                    Intent intent = new Intent();
                    intent.setClass(ShopActivity.this,ChangeInformationActivity.class);
                    startActivity(intent);
                    return true;
                }else if(url.contains("carpay.html?cartids")){   // 多个商品结算
                    // Expects the query to be "cartids=<ids>". For example,
                    // ".../carpay.html?cartids=3,5" splits at "?" into "cartids=3,5", then at "=",
                    // giving "3,5".
                    String[] s = url.split("\\?");
                    String[] s1 = s[1].split("=");
                    getInstructions(s1[1]);
                    return true;
                }else if(url.contains("payspxq.html?id")){   // 单个商品结算
                    // Only positions are read, not key names. For example,
                    // ".../payspxq.html?id=12&num=2" gives gid "12" from the first pair and num
                    // "2" from the second.
                    String[] s = url.split("\\?");
                    String[] s1 = s[1].split("&");
                    String[] gid = s1[0].split("=");
                    String[] num = s1[1].split("=");
                    getInstructions2(gid[1] , num[1]);
                    return true;
                }else if(url.contains("jy_index")) {
                    // Any jy_index URL is replaced by the original start page.
                    url = webUrl;
                }else if(url.contains("jy_order")) {
                    // Appends the value part of Constant.session. For example, a session of
                    // "sid=abc" gives url + "?cookie=abc"; this requires the session to contain
                    // "=".
                    String[] s = Constant.session.split("=");
                    url += "?cookie="+s[1];
                }
                // Unmatched or rewritten URLs load in the same WebView.
                view.loadUrl(url);
                return true;
            }
        });
        // The cookie is written before the first loadUrl so the first request already carries the
        // session.
        synCookies(this,webUrl);
        webView.setWebChromeClient(new WebChromeClient());
        // 加载路径
        webView.loadUrl(webUrl);
    }

    /**
     * 获得支付信息-----------------------多个
     */
    private void getInstructions(String ids) {
        // Non-cancelable progress; both callbacks dismiss it before doing anything else.
        LoadingCustom.showprogress(this, "正在加载", false);
        Map<String, String> map = new HashMap<>();
        map.put("cartids", ids);
        HttpUtil.postOkhttp(URL.JIESUAN, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(ShopActivity.this, "数据获取失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                final String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    // Codes map to handler messages: 200 to 0 (pay), 101 to 1 (address prompt),
                    // 102 to 2 (flower prompt). optInt returns 0 when "code" is absent, so that
                    // case falls to the error toast. A JSONException is only printed.
                    if (object.optInt("code") == 200) {
                        // wxPayBean is assigned before the message is sent so that handler case 0
                        // reads this response.
                        wxPayBean = new Gson().fromJson(json, WXPayBean.class);
                        handler.sendEmptyMessage(0);
                    }else if(object.optInt("code") == 101){
                        handler.sendEmptyMessage(1);
                    }else if(object.optInt("code") == 102){
                        handler.sendEmptyMessage(2);
                    } else {
                        ToastUtils.showShort(ShopActivity.this, object.optString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获得支付信息--------------------单个
     */
    private void getInstructions2(String gid, String num) {
        // Same flow and code mapping as getInstructions, but posts gid and num to
        // URL.GOUMAISHANGPIN.
        LoadingCustom.showprogress(this, "正在加载", false);
        Map<String, String> map = new HashMap<>();
        map.put("gid", gid);
        map.put("num", num);
        HttpUtil.postOkhttp(URL.GOUMAISHANGPIN, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(ShopActivity.this, "数据获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                final String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("code") == 200) {
                        wxPayBean = new Gson().fromJson(json, WXPayBean.class);
                        handler.sendEmptyMessage(0);
                    }else if(object.optInt("code") == 101){
                        handler.sendEmptyMessage(1);
                    }else if(object.optInt("code") == 102){
                        handler.sendEmptyMessage(2);
                    }  else {
                        ToastUtils.showShort(ShopActivity.this, object.optString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Every field is copied from wxPayBean.getData(). The timestamp is turned into
                    // a string by concatenating "".
                    PayReq request = new PayReq();
                    request.appId = wxPayBean.getData().getAppid(); // 应用ID
                    request.partnerId = wxPayBean.getData().getPartnerid(); // 商户号
                    request.prepayId = wxPayBean.getData().getPrepayid();// 预支付交易会话ID
                    request.packageValue = wxPayBean.getData().getPackageX();// 扩展字段
                    request.nonceStr = wxPayBean.getData().getNoncestr(); // 随机字符串
                    request.timeStamp = wxPayBean.getData().getTimestamp()+""; // 时间戳
                    request.sign = wxPayBean.getData().getSign(); // 签名
                    // Hands the request to WeChat; no payment result is handled here.
                    api.sendReq(request); // 调到微信支付接口
                    break;
                case 1:         //设置地址
                    initPop(0);
                    break;
                case 2:         //菩提花不足
                    initPop(1);
                    break;
            }
        }
    };

    /**
     * type 0 prompts for a shipping address and type 1 for buying flowers. Any other type keeps
     * the layout's own text, and confirm then does nothing.
     */
    private void initPop(final int type) {
        View examine = LayoutInflater.from(this).inflate(R.layout.pop_shop, null,
                false);
        final PopupWindow popupWindow = new PopupWindow(examine,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_context = (TextView) examine.findViewById(R.id.tv_context);
        Button btn_cancel = (Button) examine.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) examine.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        if (type == 0) {
            tv_context.setText("您还未设置收货地址！");
            btn_confirm.setText("去设置");
        } else if (type == 1) {
            tv_context.setText("您的菩提花不足，请先购买！");
            btn_confirm.setText("去购买");
        }
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The address screen receives a title and its page URL as extras. Each confirm
                // branch starts its activity and then closes the popup.
                if(type == 0){
                    intent.setClass(ShopActivity.this,AdressActivity.class);
                    intent.putExtra("title","填写收货地址");
                    intent.putExtra("webUrl",URL.WEBBASEURL+"/jy_shdz.html");
                    startActivity(intent);
                    popupWindow.dismiss();
                }else if(type == 1){
                    intent.setClass(ShopActivity.this,BuyFlowerActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
        // A transparent background together with outside touchability lets a tap outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The window is dimmed to 0.7 while the popup shows. The dismiss listener restores 1 on
        // every dismissal path, whether cancel, confirm or an outside tap.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void finish() {
        // The back arrow calls finish. It goes back in web history unless the current page is
        // jy_index.html or jy_order.html or there is no history; only then does the activity
        // close.
        String webviewUrl = webView.getUrl();
        if (webView.canGoBack() && !webviewUrl.contains("jy_index.html") && !webviewUrl.contains("jy_order.html")) {//点击返回按钮的时候判断有没有上一页
            webView.goBack(); // goBack()表示返回WebView的上一页面
        }else{
            super.finish();
        }
    }

    /**
     * 设置webview允许跨域同步cookies
     *
     * @param url
     */
    public void synCookies(Context context, String url) {
        // CookieSyncManager is used only below API 21. createInstance here must precede the
        // getInstance call in the sync step.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        // Existing session and stored cookies are removed, then the raw Constant.session string is
        // set as the cookie for url.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        /**
         * Removes the session cookies
         */
        cookieManager.removeSessionCookie();
        /**
         * Removes all cookies.
         */
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, Constant.session);
        // The cookie is persisted with sync() on old APIs and flush() from 21 on.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Sets the whole window's alpha, from 0.0 to 1.0; 0.7 dims it and 1 restores it.
     * FLAG_DIM_BEHIND is added on each call and never cleared.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
