package com.example.administrator.zhengxinguoxue.bean;

/**
 * The answer to a collect request: {"data":"收藏成功!"} or another text.
 */
public class CollectionBean {
    private String data;

    public String getData() {
        return data;
    }
}
