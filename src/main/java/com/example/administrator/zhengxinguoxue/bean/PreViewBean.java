package com.example.administrator.zhengxinguoxue.bean;

/**
 * The preview of a copy (lections/getcbg): data is the address of its image.
 */
public class PreViewBean {

    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
