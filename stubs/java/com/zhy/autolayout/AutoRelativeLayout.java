/*
 * Stand-in for com.zhy.autolayout.AutoRelativeLayout (the autolayout library is not served here).
 * A plain RelativeLayout: the app only calls View methods on it; no design-size scaling is done.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
