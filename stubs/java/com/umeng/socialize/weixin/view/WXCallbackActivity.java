/*
 * Stand-in for the UMeng WeChat callback screen (the SDK is not served here): WeChat starts it
 * after a sign-in or share; with no WeChat here it only closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
