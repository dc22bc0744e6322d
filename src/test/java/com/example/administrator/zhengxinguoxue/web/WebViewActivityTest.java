/*
 * Opens the lecture page in WebViewActivity and works it from three sides. It follows links
 * through the activity's WebView client, calls methods of the "demo" JavaScript interface by
 * reflection, and drives the popups and dialogs those calls open. Every test signs in against the
 * TestServer first, and several read the server's answers or end the session there. Calls to the
 * server finish asynchronously, so each check that depends on one idles with TestServer.idleUntil
 * until a toast, popup, dialog or finishing state appears.
 */
package com.example.administrator.zhengxinguoxue.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.ChaoJingActivity;
import com.example.administrator.zhengxinguoxue.activity.DongTaiActivity;
import com.example.administrator.zhengxinguoxue.activity.HuiXiangActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureHomeWorkDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureMainDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.ShopActivity;
import com.example.administrator.zhengxinguoxue.activity.WebViewActivity;
import com.example.administrator.zhengxinguoxue.util.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Method;

/**
 * The activity is built in setUp for every test, so each test starts on PAGE with a fresh WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = URL.WEBBASEURL + "spackage.html";
    private WebViewActivity web;
    private WebView webView;

    @Before
    public void setUp() {
        TestServer.signIn();
        // a WebView made on a device allows CookieSyncManager.getInstance(); here the test does
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        web = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("title", "讲堂").putExtra("webUrl", PAGE)).setup().get();
        webView = web.findViewById(R.id.webView);
    }

    /**
     * Finds the interface's declared method by name and invokes it with the arguments as given.
     * With overloads, the first one getDeclaredMethods lists is used, and that order is
     * unspecified. Private methods are made accessible, and a primitive result comes back boxed.
     */
    private Object bridge(String method, Object... args) throws Exception {
        Object demo = shadowOf(webView).getJavascriptInterface("demo");
        for (Method m : demo.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(demo, args);
            }
        }
        // No declared method of that name exists on the interface object, including one only
        // inherited.
        throw new NoSuchMethodException(method);
    }

    /**
     * Returns the next launched intent, or null when the link loads in place or nothing is
     * started; that result is ignored for other.html.
     */
    private Intent open(String url) {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void showsThePageWithTheSessionCookie() {
        assertEquals("讲堂", web.titleTV.getText().toString());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // Only the session's value part is checked here, whereas WebPagesTest checks for the whole
        // "name=value".
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains(Constant.session.split("=")[1]));
    }

    @Test
    public void mainActivityMiddleTabOpensThePageAndItsTabBarSelectsMainTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The middle tab of the main screen must launch this same activity with PAGE, the address
        // setUp used.
        main.findViewById(R.id.ll_main_web).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, started.getStringExtra("webUrl"));

        // The web activity's tab bar acts on the MainActivity built above: the mine tab is
        // selected on the main screen and the web page finishes.
        web.findViewById(R.id.ll_mine).performClick();
        assertTrue(main.findViewById(R.id.ll_mine).isSelected());
        assertTrue(web.isFinishing());
    }

    @Test
    public void interceptedLinksOpenTheirScreens() {
        // The spcid parameter chooses the screen: 3 leads to the homework list titled 功課, and 5
        // leads to the main list with typeId 3.
        Intent i = open(URL.WEBBASEURL + "spackage.html?spcid=3");
        assertEquals(LectureHomeWorkDataListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("功課", i.getStringExtra("title"));
        i = open(URL.WEBBASEURL + "spackage.html?spcid=5");
        assertEquals(LectureMainDataListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("typeId", 0));
        i = open(URL.WEBBASEURL + "kqqzshare.html");
        assertEquals(HuiXiangActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("back_type"));
        i = open(URL.WEBBASEURL + "jifenindex.html");
        assertEquals(ShopActivity.class.getName(), i.getComponent().getClassName());
        // The shop is opened with WEBBASEURL_NOS, jy_index.html and the session value as cookie,
        // the address ShopTest starts ShopActivity with.
        assertEquals(URL.WEBBASEURL_NOS + "jy_index.html?cookie=" + Constant.session.split("=")[1], i.getStringExtra("webUrl"));
        assertEquals(ChaoJingActivity.class.getName(), open(URL.WEBBASEURL + "chaojing.html").getComponent().getClassName());
        assertEquals(DongTaiActivity.class.getName(), open(URL.WEBBASEURL + "friend.html").getComponent().getClassName());
        open(URL.WEBBASEURL + "other.html");
        assertEquals(URL.WEBBASEURL + "other.html", shadowOf(webView).getLastLoadedUrl());
        // another site goes to the browser, away from the page's "demo" interface
        i = open("https://elsewhere.example/page.html");
        // The browser intent carries the foreign address as its data, while the WebView stays on
        // the last address of the site, other.html.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://elsewhere.example/page.html", i.getDataString());
        assertEquals(URL.WEBBASEURL + "other.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void shareSheetCopiesTheAppLinkWithTheToken() {
        // The copied link takes the token from Constant.token at the time of copying, so setting
        // it first makes the expected suffix known.
        Constant.token = "tok1";
        open(URL.WEBBASEURL + "jiangtangshare.html");
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.qqkongjian).performClick();
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the ending is checked: the token is the last parameter of the app link.
        assertTrue(clip.getText().toString().endsWith("zhengxinguoxue&token=tok1"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsAVoiceAndCountsItsPlays() throws Exception {
        bridge("startRecord");
        bridge("stopRecord");
        // The recording is written to this fixed name in external storage, and playRecord reads it
        // back.
        String file = new File(android.os.Environment.getExternalStorageDirectory(), "audiorecordertest.amr").getAbsolutePath();
        // ShadowMediaPlayer cannot prepare a data source with no registered MediaInfo; this
        // registers 1000 ms of duration with no preparation delay, so playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        bridge("playRecord");
        TestServer.idleUntil(() -> {
            try {
                // playNumber is polled through reflection, and the lambda cannot throw a checked
                // exception, so failures are rethrown unchecked.
                return (int) bridge("playNumber") > 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        bridge("releaseRecord");
    }

    @Test
    public void timedVowIsCreatedCountedAndCompleted() throws Exception {
        bridge("checkForensic");
        TestServer.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        form.findViewById(R.id.tv_confirm).performClick();
        // An empty form is refused before any request is sent.
        assertEquals("请先选择刻期取证期限！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_day)).setText("2");
        ((EditText) form.findViewById(R.id.et_week)).setText("1");
        form.findViewById(R.id.tv_confirm).performClick();
        // A day count and a week count together are refused; clearing the week leaves 2 days
        // alone, which the server accepts.
        assertEquals("只可选择一项刻期取证！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_week)).setText("");
        form.findViewById(R.id.tv_confirm).performClick();
        TestServer.idleUntil(() -> "创建成功！".equals(ShadowToast.getTextOfLatestToast()));

        // With a 2-day vow, two updates fill it, so the second brings the completion dialog with
        // "2拜".
        bridge("updateForensic");
        bridge("updateForensic");
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(done, "恭喜您，圆满完成诵经2拜\n快去回向吧~") != null);

        // the dedication closes the fulfilled vow, and a new one can be made
        withText(done, "回向").performClick();
        // The dialog's 回向 button starts HuiXiangActivity with back_type "6", which is the intent
        // the test then builds it from.
        Intent back = shadowOf(web).getNextStartedActivity();
        assertEquals("6", back.getStringExtra("back_type"));
        HuiXiangActivity h = Robolectric.buildActivity(HuiXiangActivity.class, back).setup().get();
        h.findViewById(R.id.tv_huixiang).performClick();
        // The dedication finishes the screen only after the server has answered, so the test idles
        // for it.
        TestServer.idleUntil(h::isFinishing);
        // The server now has no open vow for the session and asks for a new one.
        assertTrue(TestServer.call("spackage/chkspsc", Constant.session).contains("请申请克期取证"));
    }

    /**
     * Depth-first search that returns the first TextView, or subclass, whose text equals the given
     * text exactly, checking a view before its children; it returns null when none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void expiredSessionSignsInAgainAndClosesThePage() throws Exception {
        String old = Constant.session;
        // Expiring every session on the server makes the next bridge call get an expired answer.
        // The page then signs in again, which replaces Constant.session, and it finishes.
        TestServer.start().users.expireSessions();
        bridge("checkForensic");
        TestServer.idleUntil(() -> web.isFinishing());
        assertNotEquals(old, Constant.session);
    }
}
