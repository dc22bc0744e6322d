/*
 * Tests for the screens the home tab opens: the banner web page, the audio categories, a
 * category's list, and the usage guide. Most tests use the shared stub server after a sign-in. One
 * starts its own StubServer with empty categories and points the app at it through a system
 * property. filled waits until a list has an adapter with exactly the expected number of rows.
 */
package com.example.administrator.zhengxinguoxue.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.BannerWebActivity;
import com.example.administrator.zhengxinguoxue.activity.ImageTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.MainDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.MediaTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.UserGuideActivity;
import com.example.administrator.zhengxinguoxue.bean.MediaListBean;

import java.util.List;

import localserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens the home tab opens: banner page, audio categories, a category's list, the guide. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        TestServer.signIn();
    }

    private static ListView filled(ListView list, int count) {
        // Both conditions are needed: the adapter is null until the first answer arrives.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void bannerPageShowsTheSlideLink() {
        BannerWebActivity web = Robolectric.buildActivity(BannerWebActivity.class, new Intent()
                .putExtra("title", "正心讲堂开课").putExtra("webUrl", "https://api.service.example/news.html?id=1")).setup().get();
        assertEquals("正心讲堂开课", web.titleTV.getText().toString());
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://api.service.example/news.html?id=1", shadowOf(page).getLastLoadedUrl());
        // a phone link goes to the system's dialler, not into the page
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086");
        // A tel: link is handed to a new activity with the same data string, not loaded in the
        // WebView.
        assertEquals("tel:10086", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void audioCategoriesListTheirItems() {
        MediaTypeActivity audio = Robolectric.buildActivity(MediaTypeActivity.class,
                new Intent().putExtra("title", "音频")).setup().get();
        // The first audio category lists 6 items, and the strip holds 2 categories.
        ListView list = filled(audio.findViewById(R.id.lv_type), 6);
        AdapterView<?> strip = audio.findViewById(R.id.hor_listview);
        assertEquals(2, strip.getAdapter().getCount());
        strip.performItemClick(null, 1, 1);
        // The test waits until the second category's list has replaced the first, which shows as
        // its first item being 了凡四训 第1篇.
        TestServer.idleUntil(() -> ((MediaListBean.DataBean) list.getAdapter().getItem(0)).getNp_name().equals("了凡四训 第1篇"));
    }

    /** A server with no audio or picture categories leaves both screens empty. */
    @Test
    public void noCategoriesLeaveTheScreensEmpty() throws Exception {
        // Port 0 lets the system choose a free port. url() then reports the address to use.
        StubServer none = StubServer.start(0);
        // Both category endpoints answer with success and an empty list, so both strips must end
        // up with no entries rather than failing.
        none.route("/client/GeneralCate/getSearch", r -> StubServer.ok(List.of()));
        none.route("/client/GeneralCate/getPicCate", r -> StubServer.ok(List.of()));
        // Setting zhengxin.server before the screens start points their requests at this server.
        System.setProperty("zhengxin.server", none.url());
        MediaTypeActivity audio = Robolectric.buildActivity(MediaTypeActivity.class,
                new Intent().putExtra("title", "音频")).setup().get();
        ImageTypeActivity albums = Robolectric.buildActivity(ImageTypeActivity.class).setup().get();
        // idleUntilAnswered waits until the requests are answered, so the counts below are read
        // after the empty answers arrive.
        TestServer.idleUntilAnswered();
        assertEquals(0, ((AdapterView<?>) audio.findViewById(R.id.hor_listview)).getAdapter().getCount());
        assertEquals(0, ((AdapterView<?>) albums.findViewById(R.id.hor_listview)).getAdapter().getCount());
        none.stop();
    }

    private static MainDataListActivity category(int typeId) {
        // typeId is put as an int extra. Category 11 has audio and category 12 has only video in
        // the stub server.
        return Robolectric.buildActivity(MainDataListActivity.class, new Intent()
                .putExtra("title", "分类").putExtra("typeId", typeId)).setup().get();
    }

    @Test
    public void categoryListsItsAudioOrElseItsVideo() {
        MainDataListActivity screen = category(11);
        // The first audio item opens NewMediaPlayActivity with its own typeId 101 and the category
        // id 11 as npc1.
        filled(screen.findViewById(R.id.lv_list), 6).performItemClick(null, 0, 0);
        Intent audio = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(101, audio.getIntExtra("typeId", 0));
        assertEquals(11, audio.getIntExtra("npc1", 0));

        // no audio: the tabs hide and the videos show
        screen = category(12);
        // Category 12 has 3 videos. Its first item opens NewVideoPlayActivity with typeId 201, and
        // ll_top_type is GONE because there is no audio.
        filled(screen.findViewById(R.id.lv_list), 3).performItemClick(null, 0, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_top_type).getVisibility());
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(201, video.getIntExtra("typeId", 0));
    }

    @Test
    public void guideShowsTheIntro() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        TextView text = guide.findViewById(R.id.tv_guide);
        // The guide text arrives from the server, so the test waits for a phrase from it. The
        // title 使用说明 is checked afterwards.
        TestServer.idleUntil(() -> text.getText().toString().contains("图集中的图片可收藏"));
        assertEquals("使用说明", guide.titleTV.getText().toString());
    }
}
