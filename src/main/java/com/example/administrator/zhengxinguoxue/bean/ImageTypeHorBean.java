/*
 * Holds the album categories, each with an id, tucid, and a display name, tuc_name. code has no
 * getter, so callers read only the list.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The album categories (GeneralCate/getPicCate): {code, data:[{tucid, tuc_name}]}.
 */
public class ImageTypeHorBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int tucid;
        private String tuc_name;

        public int getTucid() {
            return tucid;
        }

        public String getTuc_name() {
            return tuc_name;
        }
    }
}
