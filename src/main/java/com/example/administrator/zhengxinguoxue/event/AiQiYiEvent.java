/*
 * Holds one int value, sijifenlei, which is set at construction and can be read or replaced
 * through its getter and setter.
 */
package com.example.administrator.zhengxinguoxue.event;

public class AiQiYiEvent {
    private int sijifenlei;

    public AiQiYiEvent(int sijifenlei) {
        this.sijifenlei = sijifenlei;
    }

    public int getSijifenlei() {
        return sijifenlei;
    }

    public void setSijifenlei(int sijifenlei) {
        this.sijifenlei = sijifenlei;
    }
}
