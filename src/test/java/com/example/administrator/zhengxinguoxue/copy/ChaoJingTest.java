/*
 * Tests for the screen where the user picks a lection to copy, run against the stub server after a
 * sign-in. The open helper waits until the lection list has an adapter. The tap helper clicks a
 * row, waits for the screen to finish, and checks that the copying screen was started. Because the
 * tests share server state through CopyTest.post, they verify a tap's effect by asking the server
 * which copy is now current.
 */
package com.example.administrator.zhengxinguoxue.copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.ChaoJingActivity;
import com.example.administrator.zhengxinguoxue.adapter.ChaoJingAdapter;
import com.example.administrator.zhengxinguoxue.fragment.CopyFragment;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing what to copy: the lections, the user's copies, starting one. */
@RunWith(RobolectricTestRunner.class)
public class ChaoJingTest {

    @Before
    public void setUp() throws Exception {
        // Each test signs in first, so the server calls the screen makes carry a valid session.
        TestServer.signIn();
    }

    static ChaoJingActivity open() {
        ChaoJingActivity a = Robolectric.buildActivity(ChaoJingActivity.class).setup().get();
        // The adapter is only set once the lection list has come back from the server, so the
        // tests wait for it before reading any rows.
        TestServer.idleUntil(() -> ((ListView) a.findViewById(R.id.lv_type)).getAdapter() != null);
        return a;
    }

    static void tap(ChaoJingActivity a, int row) {
        ListView list = a.findViewById(R.id.lv_type);
        // The click passes no view and uses the row as both position and id.
        list.performItemClick(null, row, row);
        // A row tap finishes this screen, so waiting for isFinishing makes sure the tap's server
        // work and the new activity start have both happened.
        TestServer.idleUntil(a::isFinishing);
        assertEquals(CopyFragment.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLectionsAreListedAndATapStartsCopyingOne() throws Exception {
        ChaoJingActivity a = open();
        ListView list = a.findViewById(R.id.lv_type);
        // The stub server lists 4 lections. Row 2 is 大学, with a count shown as "16字".
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("大学", ((TextView) row.findViewById(R.id.tv_lection_name)).getText().toString());
        assertEquals("16字", ((TextView) row.findViewById(R.id.tv_lection_num)).getText().toString());
        tap(a, 2);
        // usercwlec returns the user's current copy, so its lection name shows which lection the
        // tap chose.
        assertEquals("大学", CopyTest.post("usercwlec").getAsJsonObject("data").get("lection_name").getAsString());
    }

    @Test
    public void theRecordTabListsTheUsersCopiesAndATapResumesOne() throws Exception {
        // Copies of lections 2 and 3 are started first, so the record tab has at least these two
        // entries.
        CopyTest.post("startwlec", "lection_id", "2");
        CopyTest.post("startwlec", "lection_id", "3");
        ChaoJingActivity a = open();
        a.findViewById(R.id.rl_record).performClick();
        ListView list = a.findViewById(R.id.lv_type);
        // Switching tabs replaces the adapter, so the test waits until it is no longer the lection
        // adapter before counting rows.
        TestServer.idleUntil(() -> !(list.getAdapter() instanceof ChaoJingAdapter));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_record).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_chaoxie).getVisibility());
        JsonArray mine = CopyTest.post("myleclist").getAsJsonArray("data");
        // The record list must have exactly as many rows as myleclist returns.
        assertEquals(mine.size(), list.getAdapter().getCount());
        int row = 0;
        // The search assumes the rows follow the server's order. If lection 2 were missing,
        // mine.get would throw once row passed the end.
        while (mine.get(row).getAsJsonObject().get("lectionid").getAsInt() != 2) {
            row++;
        }
        tap(a, row);
        assertEquals(2, CopyTest.post("usercwlec").getAsJsonObject("data").get("lectionid").getAsInt());
    }

    @Test
    public void backSetsResult2000() {
        ChaoJingActivity a = open();
        a.findViewById(R.id.title_back_iv).performClick();
        TestServer.idleUntil(() -> true);
        assertTrue(a.isFinishing());
        // The back arrow finishes the screen with result code 2000.
        assertEquals(2000, shadowOf(a).getResultCode());
    }
}
