/*
 * Holds a numeric status code and a list of result records, each with 25 fields mixing ints,
 * Strings and three untyped Object values. Every accessor is a plain pass-through, so the class
 * keeps no invariant between fields: has_video and np_video, for instance, are set separately, and
 * nothing makes one follow the other. The list is shared by reference with callers. A record whose
 * fields were never assigned reads 0 for ints and null for everything else.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class SearchBean {

    private int code;
    /**
     * This field is null until setData runs. To tell an empty result from an absent one, callers
     * must check both null and size.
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
     * This static nested record type is distinct from the other DataBean classes in this package,
     * even where field names overlap. Values therefore have to be copied field by field to move
     * between them.
     */
    public static class DataBean {

        private int npid;
        private String np_name;
        /**
         * np_aname, videotime and voicetime are the only Object fields in this record and accept
         * any value. A caller has to test for null and the runtime type before treating one as a
         * String or number.
         */
        private Object np_aname;
        private String np_pic;
        private int np_type;
        /**
         * np_tnum is a String, not an int, so comparing or sorting by it works on text: "10"
         * orders before "9" unless the caller parses it first.
         */
        private String np_tnum;
        private String np_video;
        private String np_voice;
        private String np_book;
        /**
         * has_video, has_voice and has_book are ints rather than booleans, so any int is stored.
         * Which values mean present is decided by the code that reads them.
         */
        private int has_video;
        private int has_voice;
        private int has_book;
        private int np_isindex;
        /**
         * The four np_c fields are independent ints with no array behind them. Adding a fifth
         * means a new field plus its own getter and setter.
         */
        private int np_c1;
        private int np_c2;
        private int np_c3;
        private int np_c4;
        private Object videotime;
        private Object voicetime;
        private int ordernum;
        private int createtime;
        private int npc_isbuy;
        private int ispay;
        private int comments;
        private int plays;

        public int getNpid() {
            return npid;
        }

        public void setNpid(int npid) {
            this.npid = npid;
        }

        public String getNp_name() {
            return np_name;
        }

        public void setNp_name(String np_name) {
            this.np_name = np_name;
        }

        public Object getNp_aname() {
            return np_aname;
        }

        public void setNp_aname(Object np_aname) {
            this.np_aname = np_aname;
        }

        public String getNp_pic() {
            return np_pic;
        }

        public void setNp_pic(String np_pic) {
            this.np_pic = np_pic;
        }

        public int getNp_type() {
            return np_type;
        }

        public void setNp_type(int np_type) {
            this.np_type = np_type;
        }

        public String getNp_tnum() {
            return np_tnum;
        }

        public void setNp_tnum(String np_tnum) {
            this.np_tnum = np_tnum;
        }

        public String getNp_video() {
            return np_video;
        }

        public void setNp_video(String np_video) {
            this.np_video = np_video;
        }

        public String getNp_voice() {
            return np_voice;
        }

        public void setNp_voice(String np_voice) {
            this.np_voice = np_voice;
        }

        public String getNp_book() {
            return np_book;
        }

        public void setNp_book(String np_book) {
            this.np_book = np_book;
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

        public int getNp_isindex() {
            return np_isindex;
        }

        public void setNp_isindex(int np_isindex) {
            this.np_isindex = np_isindex;
        }

        public int getNp_c1() {
            return np_c1;
        }

        public void setNp_c1(int np_c1) {
            this.np_c1 = np_c1;
        }

        public int getNp_c2() {
            return np_c2;
        }

        public void setNp_c2(int np_c2) {
            this.np_c2 = np_c2;
        }

        public int getNp_c3() {
            return np_c3;
        }

        public void setNp_c3(int np_c3) {
            this.np_c3 = np_c3;
        }

        public int getNp_c4() {
            return np_c4;
        }

        public void setNp_c4(int np_c4) {
            this.np_c4 = np_c4;
        }

        public Object getVideotime() {
            return videotime;
        }

        public void setVideotime(Object videotime) {
            this.videotime = videotime;
        }

        public Object getVoicetime() {
            return voicetime;
        }

        public void setVoicetime(Object voicetime) {
            this.voicetime = voicetime;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getNpc_isbuy() {
            return npc_isbuy;
        }

        public void setNpc_isbuy(int npc_isbuy) {
            this.npc_isbuy = npc_isbuy;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getPlays() {
            return plays;
        }

        public void setPlays(int plays) {
            this.plays = plays;
        }
    }
}
