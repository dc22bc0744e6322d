package com.example.administrator.zhengxinguoxue.music;

import android.media.MediaPlayer;

/**
 * The app's one shared audio player; the video screens release it so no sound plays on under a
 * video. Releasing when nothing plays does nothing.
 */
public class IMAudioManager {
    private static IMAudioManager instance;
    private MediaPlayer mediaPlayer;

    public static synchronized IMAudioManager instance() {
        if (instance == null) {
            instance = new IMAudioManager();
        }
        return instance;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
