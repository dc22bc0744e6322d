/*
 * Wraps TelephonyManager call-state updates. startListener registers one shared
 * PhoneStateListener, and stopListener unregisters it with LISTEN_NONE. Each update goes to
 * whichever callback is set at that moment.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Hands the phone's call state (TelephonyManager.CALL_STATE_*) on to one listener once started.
 */
public class CallingStateListener {
    private final TelephonyManager telephonyManager;
    private OnCallStateChangedListener listener;
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // The callback may be set after startListener or cleared with null; updates that
            // arrive without one are dropped.
            if (listener != null) {
                listener.onCallStateChanged(state, phoneNumber);
            }
        }
    };

    public CallingStateListener(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setOnCallStateChangedListener(OnCallStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Updates reach the callback only between this call and stopListener.
     */
    public void startListener() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopListener() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public interface OnCallStateChangedListener {
        void onCallStateChanged(int state, String phoneNumber);
    }
}
