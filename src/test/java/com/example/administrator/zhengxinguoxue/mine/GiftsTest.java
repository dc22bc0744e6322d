/*
 * Checks that the gifts screen lists each gift from the media stub with how many have been
 * claimed. It also checks that choosing a row installs a new adapter with that row's history shown
 * inline. The expected text is built from the server's own gift record read through MediaApi, so
 * the check follows the seed data.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.LoveReciveActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.MediaApi;

/** LoveReciveActivity: the gifts (npackage/usenpclist) and the chosen gift's history (usehistory). */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    @Test
    public void listsGiftsAndShowsTheChosenOnesRecords() {
        TestServer.signIn();
        JsonObject gift = MediaApi.of(TestServer.start()).gifts.get(0);
        int num = gift.get("nptr_num").getAsInt();
        LoveReciveActivity a = Robolectric.buildActivity(LoveReciveActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_list);
        // Waits for the first adapter, whose row 0 is then compared with the server's first gift.
        TestServer.idleUntil(() -> list.getAdapter() != null);
        ListAdapter first = list.getAdapter();
        assertEquals(MediaApi.of(TestServer.start()).gifts.size(), first.getCount());
        View row = first.getView(0, null, list);
        // The claimed count is nptr_num minus nptr_last, e.g. 10 and 4 give 6.
        assertEquals("待用版权费共" + num + "份,已有" + (num - gift.get("nptr_last").getAsInt()) + "份被领取~~", ((TextView) row.findViewById(R.id.tv_context)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_inner).getVisibility());

        // Choosing row 1 replaces the adapter, and the wait below detects that by identity against
        // first.
        list.performItemClick(first.getView(1, null, list), 1, 1);
        TestServer.idleUntil(() -> list.getAdapter() != first);
        View chosen = list.getAdapter().getView(1, null, list);
        ListView records = chosen.findViewById(R.id.ll_inner);
        assertEquals(View.VISIBLE, records.getVisibility());
        // The chosen gift must have at least two records, the last naming a claim of 2.
        assertTrue(records.getAdapter().getCount() >= 2);
        assertEquals("善缘 领取了2份", ((TextView) records.getAdapter().getView(records.getAdapter().getCount() - 1, null, records)
                .findViewById(R.id.tv_record_name)).getText().toString());
        // Only the chosen row expands, and row 0 stays collapsed.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.ll_inner).getVisibility());
    }
}
