/*
 * Covers binding a phone number on the two screens that do it: ChangePhoneCheckCodeActivity and
 * CheckPhoneCheckCodeActivity. setUp signs in, clears the server's uphone and Constant.phone, and
 * keeps a MineApi view of the server to read the code it sent. sendCode types a number, taps send
 * and waits for both the stored code and the success toast, then returns the code. confirm types a
 * code and taps confirm. An empty or wrong code must leave the phone unbound, and the sent code
 * must bind it, finish the screen and be consumed.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.MainActivity;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.ChangePhoneCheckCodeActivity;
import com.example.administrator.zhengxinguoxue.activity.CheckPhoneCheckCodeActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.MineApi;

/** Binding a phone: users/smsex makes a code, users/edituphone binds the phone only with it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {
    private JsonObject user;
    private MineApi mine;

    @Before
    public void setUp() {
        user = TestServer.signIn();
        // Starting with no phone on the server or locally means any phone found later came from
        // this test.
        user.addProperty("uphone", "");
        mine = MineApi.of(TestServer.start());
        Constant.phone = "";
    }

    private String sendCode(Activity a, String phone) {
        ((EditText) a.findViewById(R.id.et_phone_number)).setText(phone);
        tap(a.findViewById(R.id.tv_send_code));
        int uid = user.get("uid").getAsInt();
        // Both must hold: the server has a code for this uid and phone, and the screen has
        // reported that the send succeeded.
        TestServer.idleUntil(() -> mine.codeSentTo(uid, phone) != null
                && "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return mine.codeSentTo(uid, phone);
    }

    private static void confirm(Activity a, String code) {
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        tap(a.findViewById(R.id.btn_confirm));
    }

    @Test
    public void onlyTheCodeSentBindsThePhone() {
        ChangePhoneCheckCodeActivity a = Robolectric.buildActivity(ChangePhoneCheckCodeActivity.class).setup().get();
        assertEquals("绑定手机号", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        TextView label = a.findViewById(R.id.tv_send_code);
        // Collects label texts set from a thread other than main, and the assertion below requires
        // it to stay empty.
        List<String> offMain = new ArrayList<>();
        label.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence t, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence t, int start, int before, int count) {
            }

            public void afterTextChanged(Editable t) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    offMain.add(t.toString());
                }
            }
        });
        String code = sendCode(a, "13912345678");
        // 58s shows the countdown has ticked after the send.
        TestServer.idleUntil(() -> label.getText().toString().equals("58s"));
        assertEquals("the countdown sets its label on the main thread", List.of(), offMain);

        confirm(a, "");
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code certain to differ from the real one: 000000, or 111111 when the real code
        // is 000000.
        confirm(a, code.equals("000000") ? "111111" : "000000");
        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the local and server phone empty and keeps the screen open.
        assertEquals("", Constant.phone);
        assertFalse(a.isFinishing());
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", user.get("uphone").getAsString());

        confirm(a, code);
        TestServer.idleUntil(a::isFinishing);
        assertEquals("13912345678", Constant.phone);
        assertEquals("13912345678", user.get("uphone").getAsString());
        // The server drops the code once it is used, so it cannot bind a second time.
        assertNull(mine.codeSentTo(user.get("uid").getAsInt(), "13912345678"));
    }

    @Test
    public void forcedBindingWithTheCodeOpensMain() {
        CheckPhoneCheckCodeActivity a = Robolectric.buildActivity(CheckPhoneCheckCodeActivity.class).setup().get();
        // The forced screen hides the back arrow.
        assertEquals(View.GONE, a.findViewById(R.id.title_back_iv).getVisibility());
        tap(a.findViewById(R.id.tv_send_code));
        // With the phone field empty, tapping send only shows a toast.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        String code = sendCode(a, "13700000000");
        // Waits until the label shows the countdown, whose text ends in s.
        TestServer.idleUntil(() -> ((TextView) a.findViewById(R.id.tv_send_code)).getText().toString().endsWith("s"));
        confirm(a, code);
        TestServer.idleUntil(a::isFinishing);
        assertEquals("13700000000", user.get("uphone").getAsString());
        // After binding, this screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Constant.phone.isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("成功"));
    }
}
