package com.example.administrator.zhengxinguoxue.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.MyCollectioActivity;
import com.example.administrator.zhengxinguoxue.activity.NewImageDetailActivity;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.fragment.ShareFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.MediaApi;
import localserver.StubServer;

/** 我的收藏 (MyCollectioActivity and the share tab): what the user collected, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /** A user of its own who collected the given (path, name, id) triples, as the players do. */
    static int collector(String name, String... colls) throws Exception {
        StubServer s = TestServer.start();
        JsonObject u = s.users.login(name, name, "女", "", "t");
        Constant.session = "PHPSESSID=" + s.users.newSession(u.get("uid").getAsInt());
        for (int i = 0; i < colls.length; i += 3) {
            TestServer.call("Collection/" + colls[i], Constant.session, colls[i + 1], colls[i + 2]);
        }
        return u.get("uid").getAsInt();
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's debounced clicks
    }

    static void loaded(ListView lv, int rows) {
        TestServer.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
    }

    static Intent open(Activity a, ListView lv, int row) {
        lv.performItemClick(null, row, row);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The share tab of MainActivity, opened. */
    static View shareTab(MainActivity main) {
        tap(main.findViewById(R.id.ll_share));
        assertTrue(main.findViewById(R.id.ll_share).isSelected());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no share tab");
    }

    /** Batch delete: checks every row, then submits. */
    static void deleteAll(View screen, ListView lv) {
        TextView right = screen.findViewById(R.id.title_right_tv);
        tap(right);
        assertEquals("删除", right.getText().toString());
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            CheckBox box = lv.getAdapter().getView(i, null, lv).findViewById(R.id.cb_delete);
            assertEquals(View.VISIBLE, box.getVisibility());
            box.setChecked(true);
        }
        tap(right);
        TestServer.idleUntil(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()) && lv.getAdapter().getCount() == 0);
        assertTrue(ShadowToast.shownToastCount() >= 2); // 取消收藏成功！ then the empty reload
    }

    @Test
    public void myCollectionsOpenTheirPlayersAndDeleteTheChosen() throws Exception {
        int uid = collector("collect-mine", "addColl", "npid", "101", "addColl", "npid", "201", "addColl", "npid", "102");
        Activity a = Robolectric.buildActivity(MyCollectioActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_list);
        loaded(lv, 2); // the audio tab first, newest first
        Intent audio = open(a, lv, 0);
        assertEquals(NewMediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(102, audio.getIntExtra("typeId", 0));
        assertEquals("弟子规诵读", audio.getStringExtra("title"));

        deleteAll(a.getWindow().getDecorView(), lv);
        assertEquals(List.of(201), MediaApi.of(TestServer.start()).collections.get(uid));
        tap(a.findViewById(R.id.rl_video));
        loaded(lv, 1);
        Intent video = open(a, lv, 0);
        assertEquals(NewVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(201, video.getIntExtra("typeId", 0));
    }

    @Test
    public void shareTabListsPicturesOpensAndDeletesThem() throws Exception {
        collector("collect-pictures", "addPicColl", "tuid", "1", "addPicColl", "tuid", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View share = shareTab(main);
        assertEquals("我的收藏", ((TextView) share.findViewById(R.id.title_tv)).getText().toString());
        ListView lv = share.findViewById(R.id.lv_list);
        TestServer.idleUntil(() -> lv.getAdapter() != null); // the first tab's list answers before the switch
        tap(share.findViewById(R.id.rl_image));
        loaded(lv, 2);
        Intent picture = open(main, lv, 0);
        assertEquals(NewImageDetailActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("imagePath").endsWith("/home/files/tu1.jpg"));

        deleteAll(share, lv);
    }

    @Test
    public void anExpiredSessionSignsInAgainAndLoads() throws Exception {
        TestServer.start();
        Constant.session = "PHPSESSID=expired";
        View share = shareTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // the WeChat sign-in stand-in signs the local user in; its list then loads
        TestServer.idleUntil(() -> !Constant.session.equals("PHPSESSID=expired")
                && ((ListView) share.findViewById(R.id.lv_list)).getAdapter() != null);

        Constant.session = "PHPSESSID=expired";
        Activity a = Robolectric.buildActivity(MyCollectioActivity.class).setup().get();
        TestServer.idleUntil(a::isFinishing);
    }
}
