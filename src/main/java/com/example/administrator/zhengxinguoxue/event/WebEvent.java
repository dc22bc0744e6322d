package com.example.administrator.zhengxinguoxue.event;

/**
 * Asks MainActivity to show a tab: "home", "抄经", "share" or "mine".
 */
public class WebEvent {
    private String message;

    public WebEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
