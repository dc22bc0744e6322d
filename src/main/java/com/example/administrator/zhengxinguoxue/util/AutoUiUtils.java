package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;

/**
 * Turns a horizontal size of the layouts' design (720 px wide) into screen pixels.
 */
public class AutoUiUtils {
    private static final float DESIGN_WIDTH = 720f;

    public static float autoHorizontalWidthPx(Context context, int designPx) {
        return designPx * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }
}
