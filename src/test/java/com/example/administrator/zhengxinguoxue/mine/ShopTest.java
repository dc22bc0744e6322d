/*
 * Drives ShopActivity through its WebView client as if the shop page's links were tapped, against
 * the local TestServer. The test then checks which screen opens, what the WebView loads and what
 * orders the server records. setUp signs in and clears the user's address id and points. The test
 * later edits that same user JsonObject and expects the next order answer to change, so it relies
 * on the object signIn returns being the server's live record. Screens are read from the
 * activity's queue of started intents, and popups are read as they appear.
 */
package com.example.administrator.zhengxinguoxue.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.TestServer;
import com.example.administrator.zhengxinguoxue.activity.AdressActivity;
import com.example.administrator.zhengxinguoxue.activity.BuyFlowerActivity;
import com.example.administrator.zhengxinguoxue.activity.ChangeInformationActivity;
import com.example.administrator.zhengxinguoxue.activity.GetMoneyActivity;
import com.example.administrator.zhengxinguoxue.activity.ShopActivity;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.MineApi;

/** ShopActivity: the shop page's links, and its orders (weixin/buyshopcart, buygoods) by answer code. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private JsonObject user;
    private MineApi mine;
    private ShopActivity shop;
    private WebView web;

    @Before
    public void setUp() {
        user = TestServer.signIn();
        user.remove("adrid");
        user.addProperty("upoint", 0);
        mine = MineApi.of(TestServer.start());
        // The activity's setup reaches CookieSyncManager.getInstance(), which throws
        // IllegalStateException until createInstance has run, so this must come before
        // buildActivity.
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        // The page address carries the session value only: split("=")[1] keeps the part after the
        // first "=" of a "name=value" session, so "SID=abc" gives cookie=abc.
        shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("title", "结缘店铺")
                .putExtra("webUrl", URL.WEBBASEURL_NOS + "jy_index.html?cookie=" + Constant.session.split("=")[1])).setup().get();
        web = shop.findViewById(R.id.webView);
    }

    /**
     * Calls the client the activity installed as though the page had navigated; the boolean it
     * returns is dropped, and each test checks what the call did instead.
     */
    private void link(String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * launches; with no launch pending it returns null and this throws.
     */
    private String started() {
        return shadowOf(shop).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for the order popup and taps its confirm button. */
    private void confirmPopup(String text) {
        // The order answer arrives on the server's callback, so the loop idles until the latest
        // popup is showing with the expected message, not just any popup.
        TestServer.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing()
                    && text.equals(((TextView) p.getContentView().findViewById(R.id.tv_context)).getText().toString());
        });
        // Confirming is what launches the follow-up screen, which the caller then reads with
        // started() or getNextStartedActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void linksOpenTheirScreens() {
        link(URL.WEBBASEURL_NOS + "zqpth.html");
        assertEquals(GetMoneyActivity.class.getName(), started());
        link(URL.WEBBASEURL_NOS + "grzl.html");
        assertEquals(ChangeInformationActivity.class.getName(), started());
        link(URL.WEBBASEURL_NOS + "jy_order.html");
        // The order list is not a new screen: it loads in the same WebView, with the session value
        // appended as a cookie parameter, as in setUp.
        assertEquals(URL.WEBBASEURL_NOS + "jy_order.html?cookie=" + Constant.session.split("=")[1], shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void copiedShopLinkCarriesNoSession() {
        shop.findViewById(R.id.title_right_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qqkongjian).performClick();
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address uses WEBBASEURL rather than WEBBASEURL_NOS and has no cookie
        // parameter, so the session never reaches the clipboard.
        assertEquals(URL.WEBBASEURL + "jy_index.html", clip.getText().toString());
    }

    @Test
    public void cartOrderAsksForAnAddressThenFlowersThenPays() {
        int uid = user.get("uid").getAsInt();
        int before = mine.orders(uid).size();
        link(URL.WEBBASEURL_NOS + "carpay.html?cartids=1,2");
        // The first pass has no address id (removed in setUp), so the server refuses and the popup
        // asks for one before any points are checked.
        confirmPopup("您还未设置收货地址！");
        Intent address = shadowOf(shop).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), address.getComponent().getClassName());
        // The address screen is given WEBBASEURL plus "/jy_shdz.html", the same address
        // WebPagesTest opens AdressActivity with.
        assertEquals(URL.WEBBASEURL + "/jy_shdz.html", address.getStringExtra("webUrl"));

        user.addProperty("adrid", 9);
        link(URL.WEBBASEURL_NOS + "carpay.html?cartids=1,2");
        // With an address but 0 points (from setUp), the refusal moves on to points, and
        // confirming it leads to BuyFlowerActivity.
        confirmPopup("您的菩提花不足，请先购买！");
        assertEquals(BuyFlowerActivity.class.getName(), started());
        // Neither refusal may record an order, so the count is still the one taken before the
        // first link.
        assertEquals(before, mine.orders(uid).size());

        user.addProperty("upoint", 140);
        link(URL.WEBBASEURL_NOS + "carpay.html?cartids=1,2");
        // The successful order is appended to the user's list, so index before is the new order
        // once the size reaches before + 1.
        TestServer.idleUntil(() -> mine.orders(uid).size() == before + 1);
        JsonObject order = mine.orders(uid).get(before);
        assertEquals(140, order.get("upoint").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        // The order is stored unpaid and the user's 140 points are left as they were, so placing
        // an order alone deducts nothing.
        assertEquals(140, user.get("upoint").getAsInt());
    }

    @Test
    public void singleItemOrderOrItsError() {
        user.addProperty("adrid", 9);
        user.addProperty("upoint", 100);
        int uid = user.get("uid").getAsInt();
        int before = mine.orders(uid).size();
        link(URL.WEBBASEURL_NOS + "payspxq.html?id=7&num=1");
        // Item 7 is refused with a toast instead of a popup.
        TestServer.idleUntil(() -> "商品不存在或数量不正确".equals(ShadowToast.getTextOfLatestToast()));
        // the refusal's callback returns, so its HTTP call ends
        TestServer.idleUntilAnswered();
        link(URL.WEBBASEURL_NOS + "payspxq.html?id=2&num=1");
        TestServer.idleUntil(() -> mine.orders(uid).size() == before + 1);
        // Item 2 with num=1 is recorded at 80 points, the server's figure for one of that item.
        assertEquals(80, mine.orders(uid).get(before).get("upoint").getAsInt());
    }
}
