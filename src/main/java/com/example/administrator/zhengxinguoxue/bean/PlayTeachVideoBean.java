/*
 * Pairs a numeric status code with one nested record of five values (an id, two names, a video
 * string and createtime). Each value is reached through a plain getter and setter that stores or
 * returns it unchanged.
 */
package com.example.administrator.zhengxinguoxue.bean;

public class PlayTeachVideoBean {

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
     * This static nested class is created independently of the outer bean. Its int fields read 0
     * and its String fields null until set, so callers should check spgk_video for null before
     * using it.
     */
    public static class DataBean {

        private int spgkid;
        private String spgk_name;
        private String spgk_aname;
        private String spgk_video;
        private int createtime;

        public int getSpgkid() {
            return spgkid;
        }

        public void setSpgkid(int spgkid) {
            this.spgkid = spgkid;
        }

        public String getSpgk_name() {
            return spgk_name;
        }

        public void setSpgk_name(String spgk_name) {
            this.spgk_name = spgk_name;
        }

        public String getSpgk_aname() {
            return spgk_aname;
        }

        public void setSpgk_aname(String spgk_aname) {
            this.spgk_aname = spgk_aname;
        }

        public String getSpgk_video() {
            return spgk_video;
        }

        public void setSpgk_video(String spgk_video) {
            this.spgk_video = spgk_video;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }
    }
}
