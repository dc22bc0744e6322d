/*
 * Shows a web page inside the app and lets the user share or copy a registration link built from
 * the launching intent's extras. initTitle reads the page address into webUrl, and initWebView
 * configures the WebView and loads that address. Before loading, it attaches the session cookie
 * only when the page is on the app's own host. The share popup can be opened from the title bar's
 * right button or by the page navigating to a share URL. Both paths route the popup's item taps to
 * itemsOnClick.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

/***
 * 助人有奖
 */
public class HelpPrizeActivity extends BaseActicvity {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Recreated on every share request; itemsOnClick dismisses whichever popup is current, so it
     * must be set before any popup item can be tapped.
     */
    private RewritePopwindow mPopwindow;
    @BindView(R.id.ll_parent)
    AutoLinearLayout parent;
    /**
     * Filled from the "webUrl" intent extra in initTitle and read by initWebView, so it must be
     * set before the page loads.
     */
    private String webUrl;
    @Override
    protected int setContentViewRes() {
        // The layout must contain R.id.webView and R.id.ll_parent, since the binding class
        // requires both views.
        return R.layout.activity_my_merit;
    }

    @Override
    protected void initView() {
        initWebView();
    }

    /**
     * Replaces every stored cookie with the single session string from Constant.session for the
     * given url. Clearing runs before setCookie so that only that value remains.
     */
    public static void synCookies(Context context, String url){
        // Below API 21 the legacy CookieSyncManager must exist before cookies are synced; from 21
        // on, CookieManager.flush does the persisting instead.
        if(Build.VERSION.SDK_INT<21){
            CookieSyncManager.createInstance(context);
        }
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, Constant.session);//指定要修改的cookies
        if(Build.VERSION.SDK_INT<21){
            CookieSyncManager.getInstance().sync();
        }else{
            cookieManager.flush();
        }
    }
    @Override
    protected void initTitle() {
        titleTV.setText("助人有奖");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //实例化分享弹窗
                mPopwindow = new RewritePopwindow(HelpPrizeActivity.this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read here rather than in initWebView; if the extra is absent the value is null,
        // isAppHost returns false and no cookie is set.
        webUrl = getIntent().getStringExtra("webUrl");
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings mSettings = webView.getSettings();
        //使支持 Javascript
        mSettings.setDefaultTextEncodingName("UTF-8");
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不允许缩放
        mSettings.setSupportZoom(false);
        //走离线缓存
        mSettings.setAppCacheMaxSize(1024*1024*8);
        String appCachePath=getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mSettings.setAppCachePath(appCachePath);
        //允许访问文件
        mSettings.setAllowFileAccess(true);
        mSettings.setAppCacheEnabled(true);
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持viewport
        mSettings.setUseWideViewPort(true);
        //设置默认加载的可视范围是大视图
        mSettings.setLoadWithOverviewMode(true);
        //字体大小
        mSettings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A navigation to any URL containing "/zryjshare.html" opens the share popup and
                // is never loaded. Every other URL is loaded in this same WebView. Both branches
                // return true, so the system never opens an external browser.
                if (url.contains("/zryjshare.html")){
                    mPopwindow = new RewritePopwindow(HelpPrizeActivity.this, itemsOnClick);
                    //显示窗口
                    mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                    return true;
                }else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // The session cookie is sent only to pages on the same host as URL.WEBBASEURL.
        if (isAppHost(webUrl)) {
            synCookies(this,webUrl);
        }
        webView.loadUrl(webUrl);
    }

    /**
     * Parses both addresses and compares only their hosts, ignoring letter case, so differing
     * paths or schemes still match. A null url, or an address with no host such as a relative
     * path, gives false.
     */
    private static boolean isAppHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(URL.WEBBASEURL).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Each tap first closes the popup and sets the window alpha back to 1.0 (fully opaque),
        // then acts on the tapped item.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(HelpPrizeActivity.this, 1.0F);
            switch (v.getId()) {
                //分享到朋友圈
                case R.id.pengyouquan:
                    // The link is WEBBASEURL + "toReg.html?uid=" + uid + "&uname=" + uname. For
                    // example, uid 42 and uname "li" give "...toReg.html?uid=42&uname=li". A
                    // missing uid becomes 0, and a missing uname is concatenated as the text
                    // "null".
                    new ShareUtil(HelpPrizeActivity.this, HelpPrizeActivity.this).
                            setShare(URL.WEBBASEURL+"toReg.html?uid="+getIntent().getIntExtra("uid",0)+"&uname="+getIntent().getStringExtra("uname"), "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                //分享到微信好友
                case R.id.weixinghaoyou:
                    new ShareUtil(HelpPrizeActivity.this, HelpPrizeActivity.this).
                            setShare(URL.WEBBASEURL+"toReg.html?uid="+getIntent().getIntExtra("uid",0)+"&uname="+getIntent().getStringExtra("uname"), "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                //分享到QQ好友
                case R.id.qqhaoyou:
                    new ShareUtil(HelpPrizeActivity.this, HelpPrizeActivity.this).
                            setShare(URL.WEBBASEURL+"toReg.html?uid="+getIntent().getIntExtra("uid",0)+"&uname="+getIntent().getStringExtra("uname"), "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;

                // This item does not share. It puts the same registration link on the clipboard
                // and confirms with a toast.
                case R.id.qqkongjian:
                    ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cbm.setText(URL.WEBBASEURL+"toReg.html?uid="+getIntent().getIntExtra("uid",0)+"&uname="+getIntent().getStringExtra("uname"));
                    Toast.makeText(HelpPrizeActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    protected boolean needEventBus() {
        return false;
    }
}
