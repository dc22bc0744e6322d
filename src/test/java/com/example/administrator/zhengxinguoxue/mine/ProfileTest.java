/*
 * Checks the profile editor against the stub server: saving a new name and gender, uploading an
 * avatar picked through a content uri, and opening the phone binding screen. setUp signs in and
 * seeds Constant.name, gender and phone, which the editor shows when it opens and which saving
 * must overwrite. The avatar test answers the picker with a registered uri and waits for the
 * upload toast. It then fetches the returned address with OkHttp to check the server stores
 * exactly the uploaded bytes.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static com.example.administrator.zhengxinguoxue.TestServer.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.ChangeInformationActivity;
import com.example.administrator.zhengxinguoxue.activity.ChangePhoneCheckCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** ChangeInformationActivity: name and gender (users/edituser), avatar (uploadupicbase64), phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private JsonObject user;

    @Before
    public void setUp() {
        user = TestServer.signIn();
        // The editor reads these constants when it opens, as the first assertions of
        // savesNameAndGender show.
        Constant.name = "本机用户";
        Constant.gender = "男";
        Constant.phone = "13800000009";
    }

    private static ChangeInformationActivity open() {
        return Robolectric.buildActivity(ChangeInformationActivity.class).setup().get();
    }

    @Test
    public void savesNameAndGender() {
        ChangeInformationActivity a = open();
        assertEquals("本机用户", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800000009", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        ((EditText) a.findViewById(R.id.et_name)).setText("觉明");
        ((RadioButton) a.findViewById(R.id.rb_woman)).setChecked(true);
        // The screen finishes once the save answer arrives. By then both the server record and the
        // constants hold 觉明 and 女.
        tap(a.findViewById(R.id.btn_save));
        TestServer.idleUntil(a::isFinishing);
        assertEquals("觉明", user.get("uname").getAsString());
        assertEquals("女", user.get("gender").getAsString());
        assertEquals("觉明", Constant.name);
        assertEquals("女", Constant.gender);
    }

    @Test
    public void uploadsThePickedAvatarAndOpensThePhoneBinding() throws Exception {
        ChangeInformationActivity a = open();
        tap(a.findViewById(R.id.rl_avatar));
        // The avatar row asks for content with ACTION_GET_CONTENT, and this intent is the one the
        // result below answers.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver returns these four bytes when the screen opens the picked
        // uri.
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        // Returning RESULT_OK with the image uri is what starts the upload.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        TestServer.idleUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's upic becomes the new avatar address, and the screen stores the same address
        // in Constant.iconUrl.
        assertEquals(user.get("upic").getAsString(), Constant.iconUrl);
        // the server serves the picture at the address it answered
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(Constant.iconUrl).build()).execute()) {
            // The server labels the stored picture as JPEG and returns exactly the bytes uploaded.
            assertEquals("image/jpeg", served.header("Content-Type"));
            assertArrayEquals(new byte[]{1, 2, 3, 4}, served.body().bytes());
        }

        // The phone row opens the binding screen covered by PhoneBindingTest.
        tap(a.findViewById(R.id.rl_phone));
        assertEquals(ChangePhoneCheckCodeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
