package com.example.administrator.zhengxinguoxue.event;

/**
 * Posted when a video screen closes, with the position (ms) it was left at.
 */
public class VideoEvent {
    private long endTime;

    public VideoEvent(long endTime) {
        this.endTime = endTime;
    }
}
