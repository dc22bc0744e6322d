/*
 * Holds a numeric status code and a list of nested records, each carrying lection counters, a uid,
 * createtime and percent. The class only stores and returns values and does no sorting, filtering
 * or arithmetic, so any order or relation among the counters comes from whoever fills it.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class RecordBean {

    private int code;
    /**
     * getData and setData pass the list reference through without copying, so adding to or
     * removing from the returned list changes this bean. If setData was never called, getData
     * returns null rather than an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int lectionid;
        private String lection_name;
        private int lection_num;
        private int uid;
        private int ulection_index;
        private int ulection_num;
        private int createtime;
        /**
         * Stored as given. Nothing here computes it from lection_num or ulection_num, and no range
         * is enforced on it.
         */
        private int percent;

        public int getLectionid() {
            return lectionid;
        }

        public void setLectionid(int lectionid) {
            this.lectionid = lectionid;
        }

        public String getLection_name() {
            return lection_name;
        }

        public void setLection_name(String lection_name) {
            this.lection_name = lection_name;
        }

        public int getLection_num() {
            return lection_num;
        }

        public void setLection_num(int lection_num) {
            this.lection_num = lection_num;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getUlection_index() {
            return ulection_index;
        }

        public void setUlection_index(int ulection_index) {
            this.ulection_index = ulection_index;
        }

        public int getUlection_num() {
            return ulection_num;
        }

        public void setUlection_num(int ulection_num) {
            this.ulection_num = ulection_num;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }
}
