/*
 * A single shared instance holds the last PopupWindow built. A make method creates it around a
 * view with a width and height pair, and a show method displays that same window and returns it.
 * Each make replaces the previous window, so a show call must follow the make for the view it
 * should show.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds a popup around a view and shows it; the caller keeps the returned PopupWindow to dismiss
 * it. Match = full width and height, Wrap = sized to the content.
 */
public class PopWindowUtil {
    private static final PopWindowUtil INSTANCE = new PopWindowUtil();
    private PopupWindow popupWindow;

    public static PopWindowUtil getInstance() {
        return INSTANCE;
    }

    private PopWindowUtil make(View view, int width, int height) {
        // Focusable, with a transparent background and outside touch enabled, lets a tap outside
        // the popup dismiss it.
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return this;
    }

    public PopWindowUtil makePopupWindow(View view) {
        return make(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopWindowUtil makePopupWindowMatch(View view) {
        return make(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public PopWindowUtil makePopupWindowAllWrap(View view) {
        return make(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopWindowUtil makePopupWindowWrapAll(View view) {
        return makePopupWindowAllWrap(view);
    }

    public PopupWindow showLocation(Activity activity, View parent, int gravity) {
        // Calling a show method before any make throws a NullPointerException, because popupWindow
        // is still null.
        popupWindow.showAtLocation(parent, gravity, 0, 0);
        return popupWindow;
    }

    public PopupWindow showLocationWithAnimation(Activity activity, View anchor, int x, int y) {
        popupWindow.showAsDropDown(anchor, x, y);
        return popupWindow;
    }
}
