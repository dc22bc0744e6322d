/*
 * Holds one page of copyable lections. total, per_page, current_page and last_page have no
 * getters, so callers reach only the rows, through getData().getData().
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The lections to copy (lections/leclist): one page of them under data, the rows under data.data.
 */
public class ChaoXieBean {

    private int code;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }

    /**
     * One lection. lectionid identifies it, and lection_num is exposed alongside the name, while
     * createtime has no getter.
     */
    public static class DataBean {
        private int lectionid;
        private String lection_name;
        private int lection_num;
        private int createtime;

        public int getLectionid() {
            return lectionid;
        }

        public String getLection_name() {
            return lection_name;
        }

        public int getLection_num() {
            return lection_num;
        }
    }
}
