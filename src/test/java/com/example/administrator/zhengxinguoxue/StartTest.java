/*
 * Checks GuideActivity's first run against the local stub server: a successful login, the privacy
 * popup's accept and decline, and a refused login. Every test starts from the cleared session and
 * sentinel token set in setUp, launches through the manifest and waits until the token leaves the
 * sentinel. It then taps next and acts on the popup. startedMain scans the guide's started intents
 * for MainActivity. The refused-login test sets the zhengxin.wx.uid property, and tearDown clears
 * it so it does not reach later tests.
 */
package com.example.administrator.zhengxinguoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.administrator.zhengxinguoxue.activity.GuideActivity;
import com.example.administrator.zhengxinguoxue.event.WebEvent;
import com.example.administrator.zhengxinguoxue.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher → WeChat sign-in → member login → next → privacy popup → MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** A token no login answers, so a test can wait for the member login's own. */
    private static final String BEFORE_LOGIN = "before login";

    @Before
    public void setUp() {
        TestServer.start();
        // Constant's fields are static and outlive a test, so both are reset. The sentinel lets
        // the waits tell a fresh login answer from a value left by an earlier test.
        Constant.session = "";
        Constant.token = BEFORE_LOGIN;
    }

    @After
    public void tearDown() {
        System.clearProperty("zhengxin.wx.uid");
    }

    /** The launcher intent of the manifest starts GuideActivity. */
    static GuideActivity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher names another activity.
        assertEquals(GuideActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
    }

    /** Taps next and returns the privacy popup it shows. */
    static View openPopup(Activity guide) {
        guide.findViewById(R.id.bt_next).performClick();
        // This is the latest popup of the whole application, so it is the one next just showed as
        // long as nothing else opened one since.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static boolean startedMain(Activity from) {
        // getNextStartedActivity removes each intent it returns. A second call on the same
        // activity therefore sees only intents started after the first call.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void acceptingThePrivacyPopupAfterLoginOpensMain() throws Exception {
        GuideActivity guide = launch();
        // the member login answers on its own thread; its token arrives before the next tap counts
        TestServer.idleUntil(() -> !BEFORE_LOGIN.equals(Constant.token));
        View popup = openPopup(guide);
        // Accept is tapped again on each loop turn until the guide is finishing.
        TestServer.idleUntil(() -> {
            popup.findViewById(R.id.tv_sure).performClick();
            return guide.isFinishing();
        });
        assertTrue(startedMain(guide));
        assertTrue(PreferenceUtils.getBoolean(guide, "isOpen"));
        // The login must have left a PHPSESSID cookie of word characters and a non-empty token.
        assertTrue(Constant.session.matches("PHPSESSID=\\w+"));
        assertFalse(Constant.token.isEmpty());

        // A MainActivity built with no intent starts on the main tab. A WebEvent named share on
        // the default EventBus moves the selection to the share tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.ll_main).isSelected());
        EventBus.getDefault().post(new WebEvent("share"));
        assertTrue(main.findViewById(R.id.ll_share).isSelected());
        assertFalse(main.findViewById(R.id.ll_main).isSelected());
    }

    @Test
    public void decliningThePrivacyPopupClosesAndStoresNothing() throws Exception {
        GuideActivity guide = launch();
        TestServer.idleUntil(() -> !BEFORE_LOGIN.equals(Constant.token));
        openPopup(guide).findViewById(R.id.tv_forgive).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(startedMain(guide));
        assertFalse(PreferenceUtils.getBoolean(guide, "isOpen"));
    }

    @Test
    public void refusedMemberLoginKeepsTheUserOnGuide() throws Exception {
        // This uid makes the login answer with an empty token, so the wait below ends on the empty
        // string. Accepting the popup afterwards neither finishes the guide nor starts
        // MainActivity.
        System.setProperty("zhengxin.wx.uid", "banned-user");
        GuideActivity guide = launch();
        TestServer.idleUntil(() -> !BEFORE_LOGIN.equals(Constant.token));
        assertEquals("", Constant.token);
        View popup = openPopup(guide);
        popup.findViewById(R.id.tv_sure).performClick();
        assertFalse(guide.isFinishing());
        assertFalse(startedMain(guide));
    }
}
