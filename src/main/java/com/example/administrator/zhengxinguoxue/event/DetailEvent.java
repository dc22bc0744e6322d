/*
 * Pairs two int values, a position and a click position, set at construction and each replaceable
 * through its own setter. Nothing ties the two together or limits their range.
 */
package com.example.administrator.zhengxinguoxue.event;

public class DetailEvent {
    private int position;
    private int clickPosition;

    public DetailEvent(int position, int clickPosition) {
        this.position = position;
        this.clickPosition = clickPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }
}
