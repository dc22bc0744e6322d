package com.example.administrator.zhengxinguoxue.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.BannerWebActivity;
import com.example.administrator.zhengxinguoxue.activity.MainDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.MediaTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.UserGuideActivity;
import com.example.administrator.zhengxinguoxue.bean.MediaListBean;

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
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void bannerPageShowsTheSlideLink() {
        BannerWebActivity web = Robolectric.buildActivity(BannerWebActivity.class, new Intent()
                .putExtra("title", "正心讲堂开课").putExtra("webUrl", "https://api.service.example/news.html?id=1")).setup().get();
        assertEquals("正心讲堂开课", web.titleTV.getText().toString());
        assertEquals("https://api.service.example/news.html?id=1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void audioCategoriesListTheirItems() {
        MediaTypeActivity audio = Robolectric.buildActivity(MediaTypeActivity.class,
                new Intent().putExtra("title", "音频")).setup().get();
        ListView list = filled(audio.findViewById(R.id.lv_type), 1);
        AdapterView<?> strip = audio.findViewById(R.id.hor_listview);
        assertEquals(2, strip.getAdapter().getCount());
        strip.performItemClick(null, 1, 1);
        TestServer.idleUntil(() -> ((MediaListBean.DataBean) list.getAdapter().getItem(0)).getNp_name().equals("三字经读诵"));
    }

    @Test
    public void categoryListsItsAudioAndVideo() {
        MainDataListActivity screen = Robolectric.buildActivity(MainDataListActivity.class, new Intent()
                .putExtra("title", "弟子规").putExtra("typeId", 1)).setup().get();
        ListView list = filled(screen.findViewById(R.id.lv_list), 1);
        list.performItemClick(null, 0, 0);
        Intent audio = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(2, audio.getIntExtra("typeId", 0));
        assertEquals(1, audio.getIntExtra("npc1", 0));

        Object audioRows = list.getAdapter();
        screen.findViewById(R.id.tv_video_part).performClick();
        TestServer.idleUntil(() -> list.getAdapter() != audioRows);
        list.performItemClick(null, 0, 0);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("typeId", 0));
    }

    @Test
    public void guideShowsTheIntro() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        TextView text = guide.findViewById(R.id.tv_guide);
        TestServer.idleUntil(() -> text.getText().toString().contains("图集中的图片可收藏"));
        assertEquals("使用说明", guide.titleTV.getText().toString());
    }
}
