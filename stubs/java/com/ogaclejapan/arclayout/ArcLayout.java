/*
 * Stand-in for com.ogaclejapan.arclayout.ArcLayout (the arc layout library is not served here):
 * the app only shows and hides it, so a plain FrameLayout.
 */
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcLayout extends FrameLayout {

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
