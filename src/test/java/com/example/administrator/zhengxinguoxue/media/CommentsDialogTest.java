/*
 * Tests the comment dialog on its own, with a plain activity as owner and a lambda as its reload
 * callback that records each request as type * 10 + page. Each test signs in to the stub server
 * and sends text through the edit box and send button. It then waits for the reload request and
 * checks what the server stored through media().
 */
package com.example.administrator.zhengxinguoxue.media;

import static com.example.administrator.zhengxinguoxue.media.NewMediaPlayTest.media;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.bean.CommentsBean;
import com.example.administrator.zhengxinguoxue.dialog.CommentsDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comment dialog of the lesson screens: it sends the owner's type and asks the owner to reload. */
@RunWith(RobolectricTestRunner.class)
public class CommentsDialogTest {

    @Test
    public void sendsWithTheTypeAndAsksForPageOneAgain() {
        TestServer.signIn();
        Activity owner = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> asked = new ArrayList<>();
        // Both callback arguments are packed into one number, so a request for type 1, page 1 is
        // recorded as 11, which both tests wait for.
        CommentsDialog dialog = new CommentsDialog(owner, (type, page) -> asked.add(type * 10 + page));
        List<CommentsBean.DataBean> rows = new Gson().fromJson(
                "{\"data\":[{\"content\":\"a\"},{\"content\":\"b\"}]}", CommentsBean.class).getData();
        // The rows go in before show(); two rows give the title 2条评论.
        dialog.setList(rows, "202", 0, 1, "3");
        dialog.show();
        assertEquals("2条评论", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The same rows again, with the third argument now 1; after this call the refresh layout
        // must refuse to start another load.
        dialog.setList(rows, "202", 1, 1, "3");
        assertFalse("no more to load", ((SmartRefreshLayout) dialog.findViewById(R.id.srl_view)).autoLoadMore());

        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText("如理如法");
        dialog.findViewById(R.id.bt_send).performClick();
        TestServer.idleUntil(() -> asked.contains(11));
        // The newest stored comment is the last in the stub's list; its type is "3", the fifth
        // setList argument, not the callback's type.
        JsonObject last = media().comments.get(media().comments.size() - 1);
        assertEquals("如理如法", last.get("content").getAsString());
        assertEquals("3", last.get("type").getAsString());
    }

    /** A send on an expired session signs in again and sends the comment once. */
    @Test
    public void expiredSessionSignsInAndSendsOnce() {
        TestServer.signIn();
        // Sessions expire after signing in, so the send first meets a stale session.
        TestServer.start().users.expireSessions();
        Activity owner = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> asked = new ArrayList<>();
        CommentsDialog dialog = new CommentsDialog(owner, (type, page) -> asked.add(type * 10 + page));
        dialog.setList(new ArrayList<>(), "202", 0, 1, "3");
        dialog.show();
        int before = media().comments.size();
        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText("如理如法");
        dialog.findViewById(R.id.bt_send).performClick();
        TestServer.idleUntil(() -> asked.contains(11));
        // Exactly one more stored comment, so the retry after signing in again does not post
        // twice.
        assertEquals(before + 1, media().comments.size());
    }
}
