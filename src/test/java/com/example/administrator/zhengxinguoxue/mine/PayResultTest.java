/*
 * Builds the intent that the WeChat SDK delivers to WXPayEntryActivity for a pay response, and
 * checks the title, message and image for error codes 0, -1 and -2. fromWeChat writes the PayResp
 * into a bundle and adds the message extras next to it. assertShows opens a fresh activity for
 * each code.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WXPayEntryActivity shows what WeChat pay answers, as WeChat's intent brings it. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /** The intent WeChat starts <package>.wxapi.WXPayEntryActivity with: a PayResp and its checksum. */
    static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // toBundle writes errCode and the response's other fields into the bundle that becomes the
        // intent's extras.
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = 0x27000D00;
        return new Intent().putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
    }

    private static void assertShows(int errCode, String text, int image) {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(errCode)).setup().get();
        assertEquals("支付结果", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(text, ((TextView) a.findViewById(R.id.tv_pay_reult)).getText().toString());
        // Compares the resource the background drawable was created from. Failure and cancel use
        // the same image.
        assertEquals(image, shadowOf(a.findViewById(R.id.iv_pay_reult).getBackground()).getCreatedFromResId());
    }

    @Test
    public void showsSuccessFailureAndCancel() {
        // In the WeChat SDK's response codes, 0 is success, -1 a general failure and -2 a user
        // cancel.
        assertShows(0, "支付成功!", R.mipmap.zhifuchenggong);
        assertShows(-1, "支付失败!", R.mipmap.zhifushibai);
        assertShows(-2, "支付取消!", R.mipmap.zhifushibai);
    }
}
