/*
 * Exercises the flower screens against the stub server. It covers the task summary and its link to
 * a task's history, the paged history list with pull to refresh and load more, and buying flowers,
 * which adds an unpaid order. setUp signs in seeded user 1 by writing a new session for that user
 * into Constant.session, and keeps the user record for its uid. The purchase test counts the
 * user's orders through MineApi before and after, and reads the new order at the old count's
 * index.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.BuyFlowerActivity;
import com.example.administrator.zhengxinguoxue.activity.DayMissionActivity;
import com.example.administrator.zhengxinguoxue.activity.GetMoneyActivity;
import com.google.gson.JsonObject;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import localserver.MineApi;

/** Earning flowers (users/upointall), the task histories (paged) and buying flowers (weixin/buyuponit). */
@RunWith(RobolectricTestRunner.class)
public class FlowersTest {
    private JsonObject user;

    /** Signs in the seeded user 1, whose task histories the seed data holds. */
    @Before
    public void setUp() {
        user = TestServer.start().users.get(1);
        // The PHPSESSID cookie form makes the screens' requests count as user 1.
        Constant.session = "PHPSESSID=" + TestServer.start().users.newSession(1);
    }

    private static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tasksShowWhatTheyGaveAndOpenTheirHistory() {
        GetMoneyActivity a = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
        // Waiting on the first label means the summary answer has arrived before the other labels
        // are read.
        TestServer.idleUntil(() -> text(a, R.id.tv_guankanshu).equals("+ 6"));
        assertEquals("+ 10", text(a, R.id.tv_zhurenshu));
        assertEquals("已完成", text(a, R.id.tv_shifouzhuce));
        assertEquals("未完成", text(a, R.id.tv_shifouwancheng));
        // By the time the answer is shown, the loading dialog has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(a.findViewById(R.id.rl_zhuren));
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(DayMissionActivity.class.getName(), history.getComponent().getClassName());
        // Tapping the 助人 row passes that task name as the type extra.
        assertEquals("助人", history.getStringExtra("type"));
    }

    @Test
    public void historyListsTheTaskNewestFirst() {
        // Opened directly with type 观看, for which the seed data holds three records, the newest
        // named 观看 千字文.
        DayMissionActivity a = Robolectric.buildActivity(DayMissionActivity.class, new Intent().putExtra("type", "观看")).setup().get();
        ListView list = a.findViewById(R.id.lv_list);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_mission_name);
        assertEquals("观看 千字文", name.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        PullToRefreshLayout refresh = a.findViewById(R.id.refresh);
        // Dragging down from y 10 to 210 pulls to refresh. The dialog shows during the reload, and
        // the count stays 3, so the reload replaces the rows rather than appending them.
        TestServer.drag(refresh, 10, 10, 10, 210);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getAdapter().getCount());
        // Dragging up from 210 to 10 asks for the next page, and the count staying 3 shows that
        // page adds no rows.
        TestServer.drag(refresh, 10, 210, 10, 10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void buyingFlowersMakesAnUnpaidOrder() {
        int uid = user.get("uid").getAsInt();
        // The count before buying, so the new order sits at index before.
        int before = MineApi.of(TestServer.start()).orders(uid).size();
        BuyFlowerActivity a = Robolectric.buildActivity(BuyFlowerActivity.class).setup().get();
        // Two adds and one reduce leave the quantity at 2, and the labels show 2 items for ￥ 2.
        for (int id : new int[]{R.id.tv_add, R.id.tv_add, R.id.tv_reduction}) {
            tap(a.findViewById(id));
        }
        assertEquals("2", text(a, R.id.tv_number));
        assertEquals("购买2份", text(a, R.id.tv_buy_number));
        assertEquals("￥ 2", text(a, R.id.tv_pay_money));
        tap(a.findViewById(R.id.tv_buy));
        TestServer.idleUntil(() -> MineApi.of(TestServer.start()).orders(uid).size() == before + 1);
        // The new order's money, 2, matches the quantity, and it stays unpaid because no payment
        // is made here.
        JsonObject order = MineApi.of(TestServer.start()).orders(uid).get(before);
        assertEquals(2, order.get("money").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
    }
}
