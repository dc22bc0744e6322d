/*
 * Stand-in for com.zhy.autolayout.AutoLinearLayout (the autolayout library is not served here).
 * A plain LinearLayout: the app only calls View methods on it; no design-size scaling is done.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
