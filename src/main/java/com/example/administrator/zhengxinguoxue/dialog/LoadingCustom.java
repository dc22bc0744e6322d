/*
 * Keeps at most one loading dialog in a static field. showprogress first dismisses any earlier
 * dialog, then builds a vertical box with a spinner and the message and shows it. dismissprogress
 * runs the same dismiss on the main thread, and posts it there when called from another thread.
 */
package com.example.administrator.zhengxinguoxue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog of the app. dismissprogress may be called from any thread, and does
 * nothing when no dialog shows.
 */
public class LoadingCustom {
    /**
     * Static and shared by all callers, so a second show replaces the first; it keeps the dialog's
     * Context reachable until dismissed.
     */
    private static Dialog dialog;

    public static void showprogress(Context context, String msg, boolean cancelable) {
        // Without this, a second call would leave the earlier dialog on screen with no reference
        // left to close it.
        dismiss();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp, so the margin looks smaller on dense screens.
        box.setPadding(48, 48, 48, 48);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        box.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(box);
        // One flag rules both the back key and a touch outside; a cancel does not clear the field,
        // which stays set until the next dismiss.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public static void dismissprogress() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss();
        } else {
            // Dialogs must be touched on the UI thread, so a worker's call is posted to the main
            // looper and runs later, after this method returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    private static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window is already gone with its activity
            }
            // Cleared even when dismiss threw, so the next call starts fresh.
            dialog = null;
        }
    }
}
