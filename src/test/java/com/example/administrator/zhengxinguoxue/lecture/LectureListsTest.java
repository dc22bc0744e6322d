/*
 * Checks the list screens that the web page opens: a lecture category, 功课 and 拜佛, plus the home
 * category list. tapFirst starts a list with a title and a typeId of the type that list reads,
 * waits for the expected row count and taps row 0. The test then checks which player starts and
 * the typeId it gets. copiedLink opens a list's share sheet, copies the link and returns the
 * clipboard text, so the link for each list type can be compared.
 */
package com.example.administrator.zhengxinguoxue.lecture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.HomeWorkNewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureHomeWorkDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureMainDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.LectureNewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.LecturePrayerDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.MainDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.PrayerNewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.util.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lists the web page opens: a lecture category, 功课 and 拜佛, each opening its player. */
@RunWith(RobolectricTestRunner.class)
public class LectureListsTest {

    @Before
    public void setUp() {
        TestServer.signIn();
    }

    /** Starts the list as WebViewActivity does, waits for its rows and taps the first. */
    private static Intent tapFirst(Class<? extends Activity> list, Object typeId, String title, int rows) {
        // The title extra is set before typeId, because both extras ride on the same start intent.
        Intent start = new Intent().putExtra("title", title);
        // Intent extras are typed: the lecture category reads an int, while the 功课 and 拜佛 lists
        // read a String, and a getter of the other type would not find the value.
        if (typeId instanceof Integer) {
            start.putExtra("typeId", (Integer) typeId);
        } else {
            start.putExtra("typeId", (String) typeId);
        }
        Activity a = Robolectric.buildActivity(list, start).setup().get();
        ListView lv = a.findViewById(R.id.lv_list);
        TestServer.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        // The freshly inflated row view is passed instead of null, so a handler that reads views
        // from the clicked row still works.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void lectureCategoryOpensTheVideoPlayerWithTheIntSpid() {
        // Lecture category 1 has two rows; the first opens the video player with int spid 101.
        Intent next = tapFirst(LectureMainDataListActivity.class, 1, "法會", 2);
        assertEquals(LectureNewVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("typeId", 0));
    }

    @Test
    public void lessonsListOpensTheLessonPlayer() {
        // With an empty String typeId, 功课 lists three lessons, and the first passes the String
        // "301".
        Intent next = tapFirst(LectureHomeWorkDataListActivity.class, "", "功課", 3);
        assertEquals(HomeWorkNewMediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("typeId"));
    }

    @Test
    public void prayerListOpensThePrayerPlayer() {
        Intent next = tapFirst(LecturePrayerDataListActivity.class, "", "拜佛", 3);
        assertEquals(PrayerNewMediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("typeId"));
    }

    /** Opens the list, its 分享 sheet, and copies the link. */
    private static String copiedLink(Class<? extends Activity> list, Intent start) {
        // putExtra returns the same intent, so the caller's typeId travels with the added title.
        Activity a = Robolectric.buildActivity(list, start.putExtra("title", "列表")).setup().get();
        a.findViewById(R.id.title_right_tv).performClick();
        // The qqkongjian item of the share popup copies the link to the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qqkongjian).performClick();
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** A link shared to others names the list, never the user's session. */
    @Test
    public void copiedListLinksCarryNoSession() {
        // Each list maps to its own query on WEBBASEURL_NOS: type=sp with spcid, type=gk, type=bf,
        // and type=np with npcid; none of them carries the session.
        assertEquals(URL.WEBBASEURL_NOS + "list.html?type=sp&spcid=1", copiedLink(LectureMainDataListActivity.class, new Intent().putExtra("typeId", 1)));
        assertEquals(URL.WEBBASEURL_NOS + "list.html?type=gk", copiedLink(LectureHomeWorkDataListActivity.class, new Intent().putExtra("typeId", "")));
        assertEquals(URL.WEBBASEURL_NOS + "list.html?type=bf", copiedLink(LecturePrayerDataListActivity.class, new Intent().putExtra("typeId", "")));
        assertEquals(URL.WEBBASEURL_NOS + "list.html?type=np&npcid=11", copiedLink(MainDataListActivity.class, new Intent().putExtra("typeId", 11)));
    }
}
