/*
 * Opens the mine tab's web activities (merit, help prize, address) with an intent holding a title
 * and a page address, the way the app does. It then checks that each page is loaded with the
 * session cookie set for its address. setUp signs in once per test and keeps the session's value
 * part for the addresses that carry it. The share sheet tests copy a link through the sheet's copy
 * row and read it back from the clipboard.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.AdressActivity;
import com.example.administrator.zhengxinguoxue.activity.HelpPrizeActivity;
import com.example.administrator.zhengxinguoxue.activity.MyMeritActivity;
import com.example.administrator.zhengxinguoxue.util.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The site pages of the mine tab: merit, help prize and the delivery address, with the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private String sid;

    @Before
    public void setUp() {
        TestServer.signIn();
        // a WebView made on a device allows CookieSyncManager.getInstance(); here the test does
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        // Keeps the value after the first "=" of the session, the form the merit page's cookie
        // parameter takes.
        sid = Constant.session.split("=")[1];
    }

    private static WebView web(android.app.Activity a) {
        return a.findViewById(R.id.webView);
    }

    private static void assertLoadedWithSession(android.app.Activity a, String url) {
        // The URL must be loaded exactly as given, with no parameter added, and the cookie stored
        // for it must hold the whole "name=value" session, not just its value.
        assertEquals(url, shadowOf(web(a)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains(Constant.session));
    }

    /** Opens the share sheet with the title's 分享 (or a link) and taps its copy row. */
    private static String copyFromShareSheet() {
        // Expects the sheet to be already showing; it does not open it, so callers tap the title
        // button or a share link first.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.qqkongjian).performClick();
        // The toast confirms that the copy row ran its handler, not merely that the clipboard
        // holds something from an earlier test.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getText().toString();
    }

    @Test
    public void meritPageWithSessionAndShare() {
        String url = URL.WEBBASEURL_NOS + "wdgd.html?cookie=" + sid;
        MyMeritActivity a = Robolectric.buildActivity(MyMeritActivity.class,
                new Intent().putExtra("title", "我的功德").putExtra("webUrl", url)).setup().get();
        assertLoadedWithSession(a, url);
        tap(a.findViewById(R.id.title_right_tv));
        // The merit page copies a fixed short link, the same for every user and not built from the
        // session or the page address.
        assertEquals("http://url.cn/5bcXQt5", copyFromShareSheet());
    }

    @Test
    public void helpPrizeShareLinkOpensTheSheetOtherLinksLoadHere() {
        String url = URL.WEBBASEURL + "zryj.html";
        HelpPrizeActivity a = Robolectric.buildActivity(HelpPrizeActivity.class, new Intent()
                .putExtra("title", "助人有奖").putExtra("webUrl", url).putExtra("uid", 3).putExtra("uname", "慧明")).setup().get();
        assertLoadedWithSession(a, url);
        WebView w = web(a);
        // The share link is consumed: shouldOverrideUrlLoading returns true and the WebView stays
        // on the page it loaded, as the next line checks.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, URL.WEBBASEURL + "zryjshare.html"));
        assertEquals(url, shadowOf(w).getLastLoadedUrl());
        // The copied link is built from the uid and uname extras given to the activity, so uid 3
        // and uname 慧明 give toReg.html?uid=3&uname=慧明.
        assertEquals(URL.WEBBASEURL + "toReg.html?uid=3&uname=慧明", copyFromShareSheet());
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, URL.WEBBASEURL + "zryjgz.html");
        // Any other link of the site is loaded in place without a cookie parameter.
        assertEquals(URL.WEBBASEURL + "zryjgz.html", shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void addressPageAsTheShopOpensIt() {
        // The address page keeps the extra "/" after WEBBASEURL, matching the address ShopActivity
        // passes when it asks for an address.
        String url = URL.WEBBASEURL + "/jy_shdz.html";
        AdressActivity a = Robolectric.buildActivity(AdressActivity.class,
                new Intent().putExtra("title", "填写收货地址").putExtra("webUrl", url)).setup().get();
        assertEquals("填写收货地址", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertLoadedWithSession(a, url);
        tap(a.findViewById(R.id.title_back_iv));
        assertTrue(a.isFinishing());
    }
}
