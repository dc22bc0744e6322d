/*
 * Tests the collections lists against the local stub server. Each test signs in a WeChat user of
 * its own and adds collections with direct form POSTs. It then builds the screen, waits for its
 * list, opens a row and batch-deletes. loaded waits for an exact adapter count. open clicks a row
 * and takes the next started intent. deleteAll enters delete mode with the title's right-hand
 * button, checks every row and submits. The server's own collection store is read back to see what
 * a delete left.
 */
package com.example.administrator.zhengxinguoxue.collect;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.MediaApi;

/** 我的收藏 (MyCollectioActivity and the share tab): what the user collected, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    static void loaded(ListView lv, int rows) {
        // The wait passes only when an adapter exists with exactly this count, so an empty list or
        // a list of stale rows keeps it going.
        TestServer.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
    }

    static Intent open(Activity a, ListView lv, int row) {
        // No row view is passed; the position and the id are both the row index.
        lv.performItemClick(null, row, row);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The share tab of MainActivity, opened. */
    static View shareTab(MainActivity main) {
        tap(main.findViewById(R.id.ll_share));
        assertTrue(main.findViewById(R.id.ll_share).isSelected());
        // The share tab is found by type among the activity's fragments; if none is there, the
        // test fails.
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
        // The first tap turns the label to 删除, which marks delete mode.
        assertEquals("删除", right.getText().toString());
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row view is asked of the adapter with no view to reuse. Its checkbox must be
            // visible in delete mode before it is checked.
            CheckBox box = lv.getAdapter().getView(i, null, lv).findViewById(R.id.cb_delete);
            assertEquals(View.VISIBLE, box.getVisibility());
            box.setChecked(true);
        }
        tap(right);
        // Ends only when the latest toast reads 暂无数据！ and the list is empty, so both the delete
        // answer and the reload after it have come back.
        TestServer.idleUntil(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()) && lv.getAdapter().getCount() == 0);
        assertTrue(ShadowToast.shownToastCount() >= 2); // 取消收藏成功！ then the empty reload
    }

    @Test
    public void myCollectionsOpenTheirPlayersAndDeleteTheChosen() throws Exception {
        int uid = TestServer.signInAs("collect-mine").get("uid").getAsInt();
        // Collects 101, 201 and 102 in that order. The audio tab later shows 102 and 101, newest
        // first, so row 0 is 102.
        TestServer.call("Collection/addColl", Constant.session, "npid", "101");
        TestServer.call("Collection/addColl", Constant.session, "npid", "201");
        TestServer.call("Collection/addColl", Constant.session, "npid", "102");
        Activity a = Robolectric.buildActivity(MyCollectioActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_list);
        loaded(lv, 2); // the audio tab first, newest first
        Intent audio = open(a, lv, 0);
        assertEquals(NewMediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        // Row 0 opens the audio player with 102 as typeId and its title.
        assertEquals(102, audio.getIntExtra("typeId", 0));
        assertEquals("弟子规诵读", audio.getStringExtra("title"));

        deleteAll(a.getWindow().getDecorView(), lv);
        // Deleting every audio row leaves only 201 in this user's server-side list. The video tab
        // then lists it as its single row.
        assertEquals(List.of(201), MediaApi.of(TestServer.start()).collections.get(uid));
        tap(a.findViewById(R.id.rl_video));
        loaded(lv, 1);
        Intent video = open(a, lv, 0);
        assertEquals(NewVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(201, video.getIntExtra("typeId", 0));
    }

    @Test
    public void shareTabListsPicturesOpensAndDeletesThem() throws Exception {
        TestServer.signInAs("collect-pictures");
        TestServer.call("Collection/addPicColl", Constant.session, "tuid", "1");
        TestServer.call("Collection/addPicColl", Constant.session, "tuid", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View share = shareTab(main);
        assertEquals("我的收藏", ((TextView) share.findViewById(R.id.title_tv)).getText().toString());
        ListView lv = share.findViewById(R.id.lv_list);
        TestServer.idleUntil(() -> lv.getAdapter() != null); // the first tab's list answers before the switch
        tap(share.findViewById(R.id.rl_image));
        loaded(lv, 2);
        Intent picture = open(main, lv, 0);
        assertEquals(NewImageDetailActivity.class.getName(), picture.getComponent().getClassName());
        // Only the path's ending is checked, because the host part comes from the server's url.
        assertTrue(picture.getStringExtra("imagePath").endsWith("/home/files/tu1.jpg"));

        deleteAll(share, lv);
    }
}
