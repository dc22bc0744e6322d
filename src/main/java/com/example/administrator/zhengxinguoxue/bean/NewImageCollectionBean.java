/*
 * Holds an int code and a list of DataBean records. Each record has the ints utucid, tuid and
 * tucid, two more ints createtime and colltime, and the Strings tu_name and tu_path. The accessors
 * only store and return values, with no checks.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class NewImageCollectionBean {

    private int code;
    /**
     * Held by reference as passed to setData, and null until then.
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

    /**
     * All seven fields also appear, with the same names and types, in MainListViewBean.DataBean,
     * which adds further fields beside them.
     */
    public static class DataBean {

        private int utucid;
        private int tuid;
        private String tu_name;
        private int tucid;
        /**
         * tu_path is kept as an unchecked String; the class does not parse or normalise it.
         */
        private String tu_path;
        private int createtime;
        /**
         * colltime and createtime are separate ints; nothing here derives one from the other, and
         * both default to 0.
         */
        private int colltime;

        public int getUtucid() {
            return utucid;
        }

        public void setUtucid(int utucid) {
            this.utucid = utucid;
        }

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public String getTu_name() {
            return tu_name;
        }

        public void setTu_name(String tu_name) {
            this.tu_name = tu_name;
        }

        public int getTucid() {
            return tucid;
        }

        public void setTucid(int tucid) {
            this.tucid = tucid;
        }

        public String getTu_path() {
            return tu_path;
        }

        public void setTu_path(String tu_path) {
            this.tu_path = tu_path;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getColltime() {
            return colltime;
        }

        public void setColltime(int colltime) {
            this.colltime = colltime;
        }
    }
}
