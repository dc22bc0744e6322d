/*
 * Builds each collected-detail activity straight from an intent of extras, with no server, and
 * reads back what its views show. start() creates, starts and resumes an activity through
 * Robolectric, and text() reads a TextView by id. The book tests also tap the script toggle, the
 * larger-text button and the share popup's copy entry. They then check the shown text, the size in
 * scaled pixels and the clipboard.
 */
package com.example.administrator.zhengxinguoxue.collect;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.LocalBookDetailActivity;
import com.example.administrator.zhengxinguoxue.activity.MyCollectionBookDetailActivity;
import com.example.administrator.zhengxinguoxue.activity.MyCollectionImageDetailAcivity;
import com.example.administrator.zhengxinguoxue.activity.MyCollectionMediaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The collected book, picture and lesson detail screens show what their extras give them. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    static <T extends Activity> T start(Class<T> c, Intent extras) {
        return Robolectric.buildActivity(c, extras).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void collectedBookShowsItsTextInEitherScript() {
        Activity a = start(MyCollectionBookDetailActivity.class,
                new Intent().putExtra("title", "弟子规").putExtra("text", "<p>弟子规 圣人训</p>"));
        assertEquals("弟子规", text(a, R.id.title_tv));
        assertTrue(text(a, R.id.tv_full_text).contains("弟子规 圣人训"));
        tap(a.findViewById(R.id.tv_jane_traditional));
        // After the script toggle, the same line must show in traditional characters.
        assertTrue(text(a, R.id.tv_full_text).contains("弟子規 聖人訓"));
        tap(a.findViewById(R.id.tv_text_size_big));
        // getTextSize is in pixels; dividing by scaledDensity gives sp, so the large size must be
        // 28 sp within 0.01. The next check shows that resizing keeps the traditional script.
        assertEquals(28f, ((TextView) a.findViewById(R.id.tv_full_text)).getTextSize()
                / a.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertTrue(text(a, R.id.tv_full_text).contains("弟子規 聖人訓"));
    }

    @Test
    public void localBookSharesAndCopiesItsLink() {
        Activity a = start(LocalBookDetailActivity.class,
                new Intent().putExtra("np_name", "三字经").putExtra("url", "<p>人之初 性本善</p>"));
        assertEquals("三字经", text(a, R.id.title_tv));
        assertTrue(text(a, R.id.tv_full_text).contains("人之初"));
        // A local book must hide its download button.
        assertEquals(View.GONE, a.findViewById(R.id.tv_download).getVisibility());
        tap(a.findViewById(R.id.title_right_tv));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Tapping the popup's qqkongjian entry must toast 复制成功 and leave the share link on the
        // clipboard.
        popup.findViewById(R.id.qqkongjian).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/app", clip.getText().toString());
    }

    @Test
    public void collectedPictureAndLessonShowTheirExtras() {
        Activity picture = start(MyCollectionImageDetailAcivity.class,
                new Intent().putExtra("tuid", 1).putExtra("path", "http://x/tu1.jpg").putExtra("title", "兰亭序"));
        assertEquals("兰亭序", text(picture, R.id.title_tv));
        // A single path extra must give a pager of exactly one page.
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.viewpager)).getAdapter().getCount());
        Activity lesson = start(MyCollectionMediaDetailActivity.class, new Intent().putExtra("title", "了凡四训"));
        assertEquals("了凡四训", text(lesson, R.id.title_tv));
    }
}
