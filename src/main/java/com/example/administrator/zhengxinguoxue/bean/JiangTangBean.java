/*
 * Carries a status code and a list of items, each with two ids, a name, three media strings for
 * video, voice and book, matching int flags and a creation time. The flags and the strings are set
 * independently, so nothing here keeps has_video consistent with whether sp_video holds a value;
 * readers decide which one to trust.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class JiangTangBean {

    private int code;
    /**
     * Returned by reference from getData and null until setData runs, so callers must treat an
     * empty list and a missing list as separate cases.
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

        private int spid;
        private int spcid;
        private String sp_name;
        private String sp_video;
        /**
         * A single string here, whereas JiangTangDetailBean.DataBean declares sp_voice as a list
         * of nested items, so the two classes cannot be copied field for field.
         */
        private String sp_voice;
        private String sp_book;
        /**
         * Plain ints rather than booleans: any value a setter receives is kept as is, and an unset
         * flag reads as 0.
         */
        private int has_video;
        private int has_voice;
        private int has_book;
        private int createtime;

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public int getSpcid() {
            return spcid;
        }

        public void setSpcid(int spcid) {
            this.spcid = spcid;
        }

        public String getSp_name() {
            return sp_name;
        }

        public void setSp_name(String sp_name) {
            this.sp_name = sp_name;
        }

        public String getSp_video() {
            return sp_video;
        }

        public void setSp_video(String sp_video) {
            this.sp_video = sp_video;
        }

        public String getSp_voice() {
            return sp_voice;
        }

        public void setSp_voice(String sp_voice) {
            this.sp_voice = sp_voice;
        }

        public String getSp_book() {
            return sp_book;
        }

        public void setSp_book(String sp_book) {
            this.sp_book = sp_book;
        }

        public int getHas_video() {
            return has_video;
        }

        public void setHas_video(int has_video) {
            this.has_video = has_video;
        }

        public int getHas_voice() {
            return has_voice;
        }

        public void setHas_voice(int has_voice) {
            this.has_voice = has_voice;
        }

        public int getHas_book() {
            return has_book;
        }

        public void setHas_book(int has_book) {
            this.has_book = has_book;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }
    }
}
