/*
 * Checks SearchActivity: when started with a "text" extra it searches at once, and the search
 * button searches again with what is typed in the box. results(search, count) idles until the list
 * holds exactly count rows, which also waits out the swap from the earlier results. An audio
 * result starts NewMediaPlayActivity and a video result starts NewVideoPlayActivity, each with the
 * item's id as an int typeId.
 */
package com.example.administrator.zhengxinguoxue.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search by name: the results hold the text, a row opens its player. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        // Searching needs a signed-in session.
        TestServer.signIn();
    }

    private static ListView results(SearchActivity search, int count) {
        ListView list = search.findViewById(R.id.lv_search_list);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void searchesByNameAndOpensTheResult() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("text", "弟子规")).setup().get();
        // "弟子规" matches six items, and row 1 is the second lecture, with id 102.
        ListView list = results(search, 6);
        list.performItemClick(null, 1, 1);
        Intent audio = shadowOf(search).getNextStartedActivity();
        assertEquals(NewMediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("弟子规 第2讲", audio.getStringExtra("title"));
        assertEquals(102, audio.getIntExtra("typeId", 0));

        ((EditText) search.findViewById(R.id.et_search)).setText("三字经 第2");
        search.findViewById(R.id.tv_search).performClick();
        results(search, 1).performItemClick(null, 0, 0);
        Intent video = shadowOf(search).getNextStartedActivity();
        assertEquals(NewVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(202, video.getIntExtra("typeId", 0));
    }
}
