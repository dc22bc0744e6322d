/* Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2 is not served here). */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
