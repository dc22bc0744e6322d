/* Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2 is not served here): a source of one Uri. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
