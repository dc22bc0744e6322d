/*
 * Opens the electronic book list, switches to the second category and opens its first book, which
 * is 道德经 with id 402. The tests then check reading, switching between simplified and traditional
 * script, collecting and downloading. The setUp walks the same screens a user would, and the book
 * screen is built from the intent the list started.
 */
package com.example.administrator.zhengxinguoxue.home;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.BookDetailActivity;
import com.example.administrator.zhengxinguoxue.activity.BookTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Books: the book categories open a book, which reads, switches script, collects and saves itself. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    private BookDetailActivity book;

    @Before
    public void openABookFromTheBookList() {
        TestServer.signIn();
        BookTypeActivity books = Robolectric.buildActivity(BookTypeActivity.class,
                new Intent().putExtra("title", "电子书")).setup().get();
        ListView list = books.findViewById(R.id.lv_type);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        AdapterView<?> strip = books.findViewById(R.id.hor_listview);
        // The strip has 2 categories and the first category's list has 2 books.
        assertEquals(2, strip.getAdapter().getCount());
        assertEquals(2, list.getAdapter().getCount());
        // The adapter is kept only to compare identity, so the wait below ends once a category
        // switch has put in a new adapter.
        Object first = list.getAdapter();
        strip.performItemClick(null, 1, 1);
        TestServer.idleUntil(() -> list.getAdapter() != first);
        list.performItemClick(null, 0, 0);
        // The book screen is built from the intent the list actually started, so any extras the
        // list adds reach it unchanged.
        book = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(books).getNextStartedActivity()).setup().get();
    }

    @Test
    public void readsTheBookAndSwitchesItsScript() {
        TextView text = book.findViewById(R.id.tv_full_text);
        // The book's text is loaded from the server, so the test waits for a known phrase before
        // switching script.
        TestServer.idleUntil(() -> text.getText().toString().contains("万物之母"));
        assertEquals("道德经", book.titleTV.getText().toString());
        tap(book.findViewById(R.id.tv_jane_traditional));
        // After the switch the text is in traditional characters, and the button offers 简体 for
        // switching back.
        assertTrue(text.getText().toString().contains("萬物之母"));
        assertEquals("简体", ((TextView) book.findViewById(R.id.tv_jane_traditional)).getText().toString());
        tap(book.findViewById(R.id.tv_jane_traditional));
        assertTrue(text.getText().toString().contains("万物之母"));
    }

    @Test
    public void collectingTogglesOnTheServer() {
        // The collect button is tapped only after the text has loaded. The two taps must produce
        // the collected toast and then the cancelled toast.
        TestServer.idleUntil(() -> ((TextView) book.findViewById(R.id.tv_full_text)).length() > 0);
        tap(book.findViewById(R.id.tv_collection));
        TestServer.idleUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        tap(book.findViewById(R.id.tv_collection));
        TestServer.idleUntil(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadSavesTheBookOnce() {
        TestServer.idleUntil(() -> ((TextView) book.findViewById(R.id.tv_full_text)).length() > 0);
        tap(book.findViewById(R.id.tv_download));
        // The download toast is checked right after the tap with no wait, so the toast is already
        // set when tap returns.
        assertEquals("任务: 下载完成!", ShadowToast.getTextOfLatestToast());
        // The book's text is saved as zhengxinDownload/402.txt, named after its id.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zhengxinDownload/402.txt").exists());
        // Flag 0 is SQLiteDatabase.OPEN_READWRITE. The try-with-resources closes the cursor and
        // then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(book.getDatabasePath("NEWDBBOOK").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT np_name, npid FROM User", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("道德经", c.getString(0));
            assertEquals(402, c.getInt(1));
        }
        tap(book.findViewById(R.id.tv_download));
        // A second download of the same book shows 已下载 instead of saving it again.
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
    }
}
