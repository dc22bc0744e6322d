/*
 * Tests the two love-gift screens against the stub server. The giving test builds the buy screen
 * from intent extras and steps the copy count with the plus and minus buttons. It then checks that
 * buying creates one unpaid order, read back through MineApi. The receiving test pages the gift
 * list by dragging, claims one copy from the first row and follows the success popup until the
 * screen finishes.
 */
package com.example.administrator.zhengxinguoxue.media;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static com.example.administrator.zhengxinguoxue.media.NewMediaPlayTest.media;
import static com.example.administrator.zhengxinguoxue.media.NewMediaPlayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.LoveGiveActivity;
import com.example.administrator.zhengxinguoxue.activity.LoveRecipientActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.MineApi;

/** Giving (WeChat order, never paid) and receiving love gifts against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoveTest {

    @Test
    public void giveCountsAndOrdersUnpaid() {
        JsonObject user = TestServer.signIn();
        // The extras carry the book title, the npcid that the order must record, and the second
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveGiveActivity.class)
                .putExtra("title", "了凡四训 第1篇").putExtra("npcid", 13).putExtra("SecondTitle", "立命之学");
        LoveGiveActivity a = Robolectric.buildActivity(LoveGiveActivity.class, intent).setup().get();
        // The unit price comes from the server, so the test waits for it before checking anything
        // else; one copy costs 30.
        TestServer.idleUntil(() -> text(a, R.id.tv_unit_price).equals("￥ 30"));
        assertEquals("了凡四训 第1篇", text(a, R.id.tv_book_name));
        assertTrue(text(a, R.id.tv_first_instructions).startsWith("一份待用版权"));
        // Minus at one copy leaves the count at 1, so 1 is the floor.
        tap(a.findViewById(R.id.tv_reduction));
        assertEquals("1", text(a, R.id.tv_number));
        // From 1, plus, plus, minus gives 2 copies, and 2 × 30 gives the 60 total checked below.
        tap(a.findViewById(R.id.tv_add));
        tap(a.findViewById(R.id.tv_add));
        tap(a.findViewById(R.id.tv_reduction));
        assertEquals("购买2份", text(a, R.id.tv_buy_number));
        assertEquals("￥ 60", text(a, R.id.tv_pay_money));

        MineApi mine = MineApi.of(TestServer.start());
        int uid = user.get("uid").getAsInt();
        // Orders are counted before the tap, so once the count grows by one the new order sits at
        // index orders.
        int orders = mine.orders(uid).size();
        tap(a.findViewById(R.id.tv_buy));
        TestServer.idleUntil(() -> mine.orders(uid).size() == orders + 1);
        JsonObject order = mine.orders(uid).get(orders);
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(2, item.get("num").getAsInt());
        assertEquals(13, item.get("npcid").getAsInt());
        assertEquals(60, order.get("money").getAsInt());
        // The order exists but is not paid, since no payment step runs here.
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void receiveListsPagesAndTakesOneCopy() throws Exception {
        TestServer.signIn();
        LoveRecipientActivity a = Robolectric.buildActivity(LoveRecipientActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_list);
        // The first page holds ten rows.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Selecting the last row and waiting until the list can't scroll further down puts the
        // list at its bottom, where the drag below triggers loading.
        list.setSelection(9);
        TestServer.idleUntil(() -> !list.canScrollVertically(1));
        // A drag on the refresh layout from y 210 up to y 10 pulls up for the next page, bringing
        // the list to 12 rows.
        TestServer.drag(a.findViewById(R.id.refresh), 10, 210, 10, 10);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 12);

        // Row 1 is built fresh from the adapter and already shows 已抢空.
        View emptied = list.getAdapter().getView(1, null, list);
        assertEquals("已抢空", ((TextView) emptied.findViewById(R.id.tv_status)).getText().toString());
        // Row 0 is matched to the stub's first gift; the remaining count read here must drop by
        // one after that row's status is tapped.
        JsonObject gift = media().gifts.get(0);
        int left = gift.get("nptr_last").getAsInt();
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_status).performClick();
        TestServer.idleUntil(() -> gift.get("nptr_last").getAsInt() == left - 1);
        // a received copy leaves the category's lessons unpaid
        assertTrue(TestServer.call("GeneralCate/getInfo", Constant.session, "npid", "301").contains("\"ispay\":0"));
        // The popup shows after the claim, and its back button closes the whole screen.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("恭喜您", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());
        pop.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
