/*
 * Builds a dialog view in code and fills it through chained setters. builder() must run first,
 * since it creates the Dialog and every TextView the setters touch. setGone() then hides all four
 * parts, and each setter shows only the part it fills. The button helper wraps the caller's
 * listener so that a click always ends in dismiss(), and show() displays the dialog as built so
 * far.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-button dialog: title, message, a negative and an optional positive button. A button
 * closes the dialog after running its listener.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private TextView negative;
    private TextView positive;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling a setter or show() before this throws a NullPointerException, because the views and
     * the dialog are still null.
     */
    public AlertDialog builder() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setMinimumWidth(600);
        title = text(18, Color.BLACK);
        msg = text(15, Color.DKGRAY);
        box.addView(title);
        box.addView(msg);
        LinearLayout buttons = new LinearLayout(context);
        negative = text(16, Color.BLACK);
        positive = text(16, Color.BLACK);
        // Width 0 with weight 1 splits the row evenly between the two buttons; when one is GONE,
        // the other takes the whole row.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(box);
        // getWindow() can return null, hence the check before the window background is made
        // transparent so that only the white box shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    private TextView text(int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(24, 24, 24, 24);
        return t;
    }

    /** Hides every optional part until it is set. */
    public AlertDialog setGone() {
        title.setVisibility(View.GONE);
        msg.setVisibility(View.GONE);
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * colorRes is a color resource id resolved through the context's resources, not a color value.
     */
    public AlertDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        return button(negative, text, colorRes, listener);
    }

    public AlertDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        return button(positive, text, colorRes, listener);
    }

    private AlertDialog button(TextView button, String text, int colorRes, final View.OnClickListener listener) {
        button.setText(text);
        button.setTextColor(context.getResources().getColor(colorRes));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The null check lets this run before builder() without failing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
