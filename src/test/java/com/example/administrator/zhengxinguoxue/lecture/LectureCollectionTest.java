/*
 * Checks the lecture collection screen for the user "collector". The test seeds two lecture
 * collections and one 拜佛 collection through direct server calls, then opens the screen and taps
 * rows to see which player each one opens. It then enters delete mode, checks a row, deletes it
 * and verifies the result on the server. Finally it switches to the 拜佛 tab and opens that player.
 */
package com.example.administrator.zhengxinguoxue.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 讲堂收藏: the three collections, opening their players, deleting. */
@RunWith(RobolectricTestRunner.class)
public class LectureCollectionTest {

    /**
     * Nothing is idled between the click and the read, so the row's handler must start its
     * activity right away.
     */
    private static Intent tap(LectureCollectioActivity a, ListView lv, int row) {
        lv.performItemClick(null, row, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void collectionsOpenTheirPlayersAndDeleteTheCheckedRows() throws Exception {
        TestServer.signInAs("collector");
        // This session is reused for the direct server calls and for checking what is left.
        String session = Constant.session;
        TestServer.call("Collection/addspColl", session, "spid", "101");
        TestServer.call("Collection/addspColl", session, "spid", "112");
        TestServer.call("WorshipV/baddhaColl", session, "spid", "201");

        LectureCollectioActivity a = Robolectric.buildActivity(LectureCollectioActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_list);
        // Two rows, because the two addspColl calls feed this list and the baddhaColl call feeds
        // the other tab.
        TestServer.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Row 0 carries 112, the second item added, so the newest collection comes first.
        Intent audio = tap(a, lv, 0);
        assertEquals(LectureNewMediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(112, audio.getIntExtra("typeId", 0));
        assertEquals(LectureNewVideoPlayActivity.class.getName(), tap(a, lv, 1).getComponent().getClassName());

        // The first tap on the title button enters delete mode and shows the row check boxes.
        a.findViewById(R.id.title_right_tv).performClick();
        View row = lv.getAdapter().getView(0, null, lv);
        ((CheckBox) row.findViewById(R.id.cb_delete)).setChecked(true);
        // a recycled row shows its own item's box, not the one checked before
        assertFalse(((CheckBox) lv.getAdapter().getView(1, row, lv).findViewById(R.id.cb_delete)).isChecked());
        // An always-true condition just runs the pending tasks, so the title button's debounce has
        // passed before the second tap.
        TestServer.idleUntil(() -> true); // lets the debounced title button take the next tap
        // The second tap deletes the checked rows; row 0 was 112, so only 101 should remain.
        a.findViewById(R.id.title_right_tv).performClick();
        TestServer.idleUntil(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()) && lv.getAdapter().getCount() == 1);
        String left = TestServer.call("Collection/getspcoll", session);
        assertFalse(left.contains("\"spid\":112"));
        assertTrue(left.contains("\"spid\":101"));

        a.findViewById(R.id.rl_medio).performClick();
        // The wait checks the adapter type, because the row count alone could still match the old
        // list.
        TestServer.idleUntil(() -> lv.getAdapter() instanceof NewPrayerCollectionAdapter && lv.getAdapter().getCount() == 1);
        Intent prayer = tap(a, lv, 0);
        assertEquals(PrayerNewMediaPlayActivity.class.getName(), prayer.getComponent().getClassName());
        // The 拜佛 player gets typeId as the String "201", unlike the lecture player's int.
        assertEquals("201", prayer.getStringExtra("typeId"));
    }
}
