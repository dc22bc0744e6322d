package com.example.administrator.zhengxinguoxue.bean;

/**
 * The answer of the picture upload (f/oss/upload): data is the stored picture's address.
 */
public class UpLiadBean {

    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
