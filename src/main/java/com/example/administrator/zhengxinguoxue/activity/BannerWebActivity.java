/*
 * Shows a web page inside a configured WebView, with its title and address arriving as intent
 * extras. initTitle reads the extras and wires the back button, then initView sets the orientation
 * and builds the WebView, which loads the address that initTitle stored. Navigation stays in the
 * same view, except for the listed app, mail and phone schemes, which are handed to the system as
 * view intents.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.zhy.autolayout.AutoLinearLayout;

public class BannerWebActivity
  extends BaseActicvity
{
  @BindView(R.id.ll_parent)
  AutoLinearLayout parent;
  /**
   * Address to load, taken from the webUrl extra in initTitle and read by initWebView; it is null
   * until initTitle runs.
   */
  private String webUrl;
  @BindView(R.id.webView)
  WebView webView;
  
  private void initWebView()
  {
    this.webView = ((WebView)findViewById(R.id.webView));
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setDisplayZoomControls(false);
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(true);
    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(true);
    settings.setTextZoom(100);
    settings.setDomStorageEnabled(true);
    this.webView.setVerticalScrollBarEnabled(false);
    this.webView.setHorizontalScrollBarEnabled(false);
    // Default zoom is chosen from the screen density: 120 dpi gives CLOSE, 160 gives MEDIUM, and
    // 213, 240 and 320 give FAR. Any other value, for example 480, falls back to MEDIUM.
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int densityDpi = metrics.densityDpi;
    if (densityDpi == 240) {
      settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else if (densityDpi == 160) {
      settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    } else if (densityDpi == 120) {
      settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
    } else if (densityDpi == 320) {
      settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else if (densityDpi == 213) {
      settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else {
      settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    }
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    this.webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
      {
        // Any SSL error cancels the load instead of proceeding.
        handler.cancel();
      }
      
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // Every branch returns true, so the WebView never follows a link on its own and this
        // method decides each time. If parsing or starting the intent throws, for example when no
        // app handles the scheme or url is null, the link is simply dropped.
        try
        {
          // app schemes are handed to the system instead of the WebView
          if ((url.startsWith("weixin://")) || (url.startsWith("alipays://")) || (url.startsWith("mailto:")) || (url.startsWith("tel:")) || (url.startsWith("dianping://")) || (url.startsWith("tbopen://")) || (url.startsWith("openapp.jdmobile://")) || (url.startsWith("tmast://")) || (url.startsWith("pinduoduo://")))
          {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            BannerWebActivity.this.startActivity(intent);
            return true;
          }
        }
        catch (Exception e)
        {
          return true;
        }
        // Other schemes, including http and https, load inside this same WebView.
        view.loadUrl(url);
        return true;
      }
    });
    this.webView.setWebChromeClient(new WebChromeClient());
    // Relies on initTitle having already stored webUrl.
    this.webView.loadUrl(this.webUrl);
  }
  
  @Override
  protected void initTitle()
  {
    this.titleTV.setText(getIntent().getStringExtra("title"));
    this.webUrl = getIntent().getStringExtra("webUrl");
    findViewById(R.id.title_back_iv).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        BannerWebActivity.this.finish();
      }
    });
  }
  
  @Override
  protected void initView()
  {
    // 10 is the full-sensor orientation, letting the screen follow the device in all four
    // directions.
    setRequestedOrientation(10);
    initWebView();
  }
  
  @Override
  protected boolean needEventBus()
  {
    return false;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  protected int setContentViewRes()
  {
    return R.layout.activity_banner_webview;
  }
}
