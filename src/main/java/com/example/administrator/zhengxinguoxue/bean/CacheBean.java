package com.example.administrator.zhengxinguoxue.bean;

/**
 * One downloaded item in the local cache lists; ListDataSave gives it back as a map of these field
 * names. aname is the kind ("np" or "sp"), aName the author.
 */
public class CacheBean {
    private String icon;
    private String name;
    private String aName;
    private String aname;
    private String date;
    private String id;
    private String book;

    public CacheBean(String icon, String name, String aName, String aname, String date, String id, String book) {
        this.icon = icon;
        this.name = name;
        this.aName = aName;
        this.aname = aname;
        this.date = date;
        this.id = id;
        this.book = book;
    }
}
