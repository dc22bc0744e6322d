/*
 * The WebView is set up for scripts and page-width layout, then the cookie store is wiped and
 * given only Constant.session for the page's URL before the first load, so the page sees the
 * signed-in session. initView uses webUrl read in initTitle, so initTitle has to run first.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 填写收货地址: the site's delivery-address page (extras "title" and "webUrl"), shown with the
 * session cookie; its links load in the same WebView.
 */
public class AdressActivity extends BaseActicvity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_parent)
    AutoLinearLayout parent;
    private String webUrl;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_my_merit;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("title"));
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra leaves webUrl null, and that null is what synCookies and loadUrl
        // receive.
        webUrl = getIntent().getStringExtra("webUrl");
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed at 100 so the system font size setting does not rescale the page.
        webSettings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        synCookies(this, webUrl);
        webView.loadUrl(webUrl);
    }

    /**
     * Clearing every cookie first leaves the WebView holding only this session cookie for url;
     * cookies from other sites or earlier logins are dropped.
     */
    public void synCookies(Context context, String url) {
        // Before Lollipop a CookieSyncManager must exist before CookieManager is used and sync
        // writes the cookie out; later versions use flush instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // Constant.session is the whole "PHPSESSID=<id>" pair, the form setCookie takes as a
        // cookie value.
        cookieManager.setCookie(url, Constant.session);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }
}
