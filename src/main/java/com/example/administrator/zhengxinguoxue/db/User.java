package com.example.administrator.zhengxinguoxue.db;

/**
 * A book saved for reading offline, kept by cn.ittiger.database in the "NEWDBBOOK" database
 * (BookDetailActivity's download). id is the row's key; the book's own id is npid.
 */
public class User {
    private int id;
    private String np_pic;
    private String np_name;
    private int createtime;
    private String np_book;
    private int npid;

    public User(int id, String np_pic, String np_name, int createtime, String np_book, int npid) {
        this.id = id;
        this.np_pic = np_pic;
        this.np_name = np_name;
        this.createtime = createtime;
        this.np_book = np_book;
        this.npid = npid;
    }
}
