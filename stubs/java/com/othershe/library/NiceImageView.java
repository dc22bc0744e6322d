/*
 * Stand-in for com.othershe.library.NiceImageView (not served here): a plain ImageView (the
 * library's rounding is not done).
 */
package com.othershe.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {
    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
