/*
 * Shows a web page in a WebView that carries the app's session cookie, and offers a share popup.
 * initTitle reads the "webUrl" extra, then initView configures the WebView, writes cookies for
 * that URL and loads it. The share button opens a RewritePopwindow whose item taps go through
 * itemsOnClick, which either starts a share or copies the link.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ClipboardManager;
import android.content.Context;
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
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

public class MyMeritActivity extends BaseActicvity {
    /**
     * Set from the "webUrl" extra in initTitle and read by initWebView, so the base class must
     * call initTitle before initView or a null URL reaches synCookies and loadUrl.
     */
    private String webUrl;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_parent)
    AutoLinearLayout parent;
    /**
     * A new popup is created on every tap of the share button; itemsOnClick always acts on the
     * most recent one.
     */
    private RewritePopwindow mPopwindow;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissal and the alpha reset happen before the switch, so the dimmed background is
            // restored whichever item was tapped, even for an id that falls to default.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(MyMeritActivity.this, 1f);
            switch (v.getId()) {
                // The three share cases pass the same link, title and description and differ only
                // in icon resource and target platform.
                case R.id.weixinghaoyou:
                    new ShareUtil(MyMeritActivity.this, MyMeritActivity.this).setShare("http://url.cn/5bcXQt5", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    new ShareUtil(MyMeritActivity.this, MyMeritActivity.this).setShare("http://url.cn/5bcXQt5", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(MyMeritActivity.this, MyMeritActivity.this).setShare("http://url.cn/5bcXQt5", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                // This item does not share; it copies the link to the clipboard and confirms with
                // a toast.
                case R.id.qqkongjian:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText("http://url.cn/5bcXQt5");
                    Toast.makeText(MyMeritActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_my_merit;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initWebView();
    }

    /**
     * Before Lollipop, CookieSyncManager has to exist before CookieManager is used and must be
     * synced afterwards; from Lollipop on, flush() writes the cookies instead. All stored cookies
     * are removed first, so Constant.session ends up as the only cookie set for url.
     */
    public void synCookies(Context context, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, Constant.session);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @Override
    protected void initTitle() {
        titleTV.setText("我的功德");
        // The right text slot is turned into the share button.
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopwindow = new RewritePopwindow(MyMeritActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(MyMeritActivity.this.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMeritActivity.this.finish();
            }
        });
        webUrl = getIntent().getStringExtra("webUrl");
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        //是否支持js、
        webSettings.setJavaScriptEnabled(true);

        //是否支持通过JS打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否支持缩放
        webSettings.setSupportZoom(false);
        // The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes (8 MB) and kept in the
        // app's private "cache" directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Single-column layout together with a wide viewport and overview mode fits the page to
        // the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);

        //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);

        // Loading the URL here and returning true keeps every link navigation inside this WebView
        // rather than passing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Cookies are written before loadUrl so the very first request already carries the
        // session.
        synCookies(this, webUrl);
        webView.loadUrl(webUrl);

    }
}
