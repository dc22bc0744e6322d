package com.example.administrator.zhengxinguoxue.event;

/**
 * Asks for the picture at grid position i (1 = the first picture, 0 being the add tile) to be
 * removed from the post.
 */
public class DeletePictureEvent {
    private int i;

    public DeletePictureEvent(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }
}
