package com.example.administrator.zhengxinguoxue.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.LectureCollectioActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureNewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureNewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.PrayerNewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.adapter.NewPrayerCollectionAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.StubServer;

/** 讲堂收藏: the three collections, opening their players, deleting; the timed-vow counts. */
@RunWith(RobolectricTestRunner.class)
public class LectureCollectionTest {

    /** A user of its own, so the other tests' collections and vows don't mix in. */
    private static String signInAs(String wxUid) {
        StubServer s = TestServer.start();
        JsonObject u = s.users.login(wxUid, wxUid, "女", "", "t");
        Constant.session = "PHPSESSID=" + s.users.newSession(u.get("uid").getAsInt());
        return Constant.session;
    }

    private static Intent tap(LectureCollectioActivity a, ListView lv, int row) {
        lv.performItemClick(null, row, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void collectionsOpenTheirPlayersAndDeleteTheCheckedRows() throws Exception {
        String session = signInAs("collector");
        LectureHttp.call("Collection/addspColl", session, "spid", "101");
        LectureHttp.call("Collection/addspColl", session, "spid", "112");
        LectureHttp.call("WorshipV/baddhaColl", session, "spid", "201");

        LectureCollectioActivity a = Robolectric.buildActivity(LectureCollectioActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_list);
        TestServer.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        Intent audio = tap(a, lv, 0);
        assertEquals(LectureNewMediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(112, audio.getIntExtra("typeId", 0));
        assertEquals(LectureNewVideoPlayActivity.class.getName(), tap(a, lv, 1).getComponent().getClassName());

        a.findViewById(R.id.title_right_tv).performClick();
        ((CheckBox) lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb_delete)).setChecked(true);
        TestServer.idleUntil(() -> true); // lets the debounced title button take the next tap
        a.findViewById(R.id.title_right_tv).performClick();
        TestServer.idleUntil(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()) && lv.getAdapter().getCount() == 1);
        String left = LectureHttp.call("Collection/getspcoll", session);
        assertFalse(left.contains("\"spid\":112"));
        assertTrue(left.contains("\"spid\":101"));

        a.findViewById(R.id.rl_medio).performClick();
        TestServer.idleUntil(() -> lv.getAdapter() instanceof NewPrayerCollectionAdapter && lv.getAdapter().getCount() == 1);
        Intent prayer = tap(a, lv, 0);
        assertEquals(PrayerNewMediaPlayActivity.class.getName(), prayer.getComponent().getClassName());
        assertEquals("201", prayer.getStringExtra("typeId"));
    }

    /** A vow counts the passes to its target, and only its dedication lets a new one start. */
    @Test
    public void prayerVowCountsPassesToItsTarget() throws Exception {
        String session = signInAs("vower");
        assertTrue(LectureHttp.call("spackage/chkspbfsc", session).contains("请申请克期取证"));
        LectureHttp.call("spackage/insspbfsc", session, "ttype", "2", "spsc_num", "2");
        assertTrue(LectureHttp.call("spackage/insspbfsc", session, "ttype", "1", "spsc_num", "5").contains("409"));
        LectureHttp.call("spackage/upspbfnum", session, "num", "1");
        assertTrue(LectureHttp.call("spackage/chkspbfsc", session).contains("正在进行克期取证中"));
        LectureHttp.call("spackage/upspbfnum", session, "num", "1");
        // the player reads the count after the marker: 拜佛克期取证完成:2"
        assertTrue(LectureHttp.call("spackage/chkspbfsc", session).contains("拜佛克期取证完成:2\""));
        assertTrue(LectureHttp.call("spackage/chkspgzsc", session).contains("请申请克期取证"));
        LectureHttp.call("backsf/doback", session, "back_type", "6", "back_data", "");
        assertTrue(LectureHttp.call("spackage/chkspbfsc", session).contains("请申请克期取证"));
    }
}
