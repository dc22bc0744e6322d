/*
 * Opens MainActivity, switches to its mine tab, and checks the profile header and the screens its
 * entries launch. openTab builds the activity into main, and mineTab taps the tab button and
 * returns the view of the MineFragment found among the fragment manager's fragments. The entry
 * table pairs view ids with the activity each must start. The two web entries must carry the
 * session id as a cookie parameter, and the last started intent must carry the user's uid and
 * name.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.*;
import com.example.administrator.zhengxinguoxue.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine tab of MainActivity: the profile (users/getloginudata) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Set by openTab, and mineTab reads it, so openTab must run first.
     */
    private MainActivity main;

    /** MainActivity with its mine tab chosen: the tab's view. */
    private View openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return mineTab();
    }

    private View mineTab() {
        tap(main.findViewById(R.id.ll_mine));
        // The fragment is found by type, so its place in the manager's list does not matter.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Reached when no MineFragment is attached after the tap.
        throw new AssertionError("no mine tab");
    }

    private static String balance(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_user_balance)).getText().toString();
    }

    @Test
    public void showsTheProfileAndOpensEachEntry() {
        JsonObject user = TestServer.signIn();
        // Setting upoint on the server's user record controls the balance text, 37 here.
        user.addProperty("upoint", 37);
        Constant.name = "本机用户";
        View tab = openTab();
        // Waits for the profile answer, which fills in the balance.
        TestServer.idleUntil(() -> balance(tab).equals("账户余额:剩余37朵菩提花"));
        assertEquals("我的", ((TextView) tab.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("本机用户", ((TextView) tab.findViewById(R.id.tv_user_name)).getText().toString());
        // The session has the form PHPSESSID=<id>, so splitting at = gives the id that the web
        // entries pass as cookie.
        String sid = Constant.session.split("=")[1];

        Object[][] entries = {
                {R.id.tv_user_change_information, ChangeInformationActivity.class},
                {R.id.tv_get_money, GetMoneyActivity.class},
                {R.id.rl_play_history, PlayHistoryActivity.class},
                {R.id.rl_user_collection, MyCollectioActivity.class},
                {R.id.rl_lecture_collection, LectureCollectioActivity.class},
                {R.id.tv_local_video, NewLocalCacheActivity.class},
                {R.id.rl_love_recive, LoveReciveActivity.class},
                {R.id.rl_user_guide, UserGuideActivity.class},
                {R.id.rl_yinsizhengce, UserAgreementActivity.class},
                {R.id.tv_my_merit, MyMeritActivity.class},
                {R.id.rl_store, ShopActivity.class},
                {R.id.rl_help_prize, HelpPrizeActivity.class},
        };
        // After the loop this holds the last started intent, the one for HelpPrizeActivity, whose
        // extras are checked at the end.
        Intent last = null;
        for (Object[] e : entries) {
            tap(tab.findViewById((Integer) e[0]));
            // getNextStartedActivity takes started intents in order, so each check reads the
            // intent that this tap started.
            last = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), last.getComponent().getClassName());
            if (e[1] == MyMeritActivity.class) {
                assertTrue(last.getStringExtra("webUrl").endsWith("wdgd.html?cookie=" + sid));
            } else if (e[1] == ShopActivity.class) {
                assertTrue(last.getStringExtra("webUrl").endsWith("jy_index.html?cookie=" + sid));
            }
        }
        assertEquals(user.get("uid").getAsInt(), last.getIntExtra("uid", 0));
        assertEquals(user.get("uname").getAsString(), last.getStringExtra("uname"));
    }
}
