/*
 * Holds a numeric status code and one nested record with lection values, lection_text, ulectionid,
 * uid, two ulection counters and createtime. It shares seven field names with RecordBean.DataBean,
 * adds lection_text and ulectionid, and lacks percent. The two types are unrelated, so values move
 * between them only by copying field by field.
 */
package com.example.administrator.zhengxinguoxue.bean;

public class WriteTextBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is a single record, not a list. getData returns it by reference and is null until
     * setData runs.
     */
    public static class DataBean {

        private int lectionid;
        private String lection_name;
        private int lection_num;
        /**
         * The only free-text field here. It is stored as given, with no length limit or trimming,
         * and reads null when never set.
         */
        private String lection_text;
        private int ulectionid;
        private int uid;
        /**
         * ulection_index and ulection_num are set separately. Nothing here keeps the index below
         * the count, or either of them within lection_num.
         */
        private int ulection_index;
        private int ulection_num;
        private int createtime;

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

        public String getLection_text() {
            return lection_text;
        }

        public void setLection_text(String lection_text) {
            this.lection_text = lection_text;
        }

        public int getUlectionid() {
            return ulectionid;
        }

        public void setUlectionid(int ulectionid) {
            this.ulectionid = ulectionid;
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
    }
}
