/*
 * Stand-in for com.xw.repo.BubbleSeekBar (not served here): a 0-100 SeekBar that reports to the
 * library's three-method listener (the 3.16 form, without fromUser); getProgressOnActionUp fires
 * when the user lets go.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * This stub is a SeekBar fixed at 0 to 100, so the library's own range and float settings are not
 * read.
 */
public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // progressFloat is given the same int as progress, so any fraction the library
                    // could report is lost here.
                    listener.onProgressChanged(BubbleSeekBar.this, progress, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgress());
                }
            }
        });
    }

    /**
     * The float is truncated toward zero, so 42.7 shows as 42.
     */
    public void setProgress(float progress) {
        super.setProgress((int) progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }
}
