/* Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2 is not served here): a source to play. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
