/*
 * Holds a parsed home-list response: a status code and a list of item entries. Each entry carries
 * names, a picture address, media strings, int flags, two time values of loose type, and ordering
 * and count fields. Apart from getters and setters, each entry only adds a toString that prints
 * every field.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * Only code and data are mapped; the sample's message key has no field.
 */
public class HomeDataBean {
    /**
     * code : 1
     * message : 操作成功
     * data : [{"npid":1,"np_name":"《西方哲学史》","np_aname":null,"np_pic":"http://203.0.113.1/uploads/album/5a1c5fb367d9c.jpg","np_type":0,"np_tnum":"免费说 Free talk 第一集","np_video":"","np_voice":"","np_book":"","has_video":0,"has_voice":0,"has_book":1,"np_isindex":0,"np_c1":0,"np_c2":0,"np_c3":0,"np_c4":0,"videotime":"2018-03-11 00:00:00","voicetime":"2018-03-11",
     * "ordernum":0,"createtime":1522066683,"npc_isbuy":1,"ispay":0,"comments":34,"plays":0}]
     */

    private int code;
    /**
     * One DataBean for each array element; null until it is set.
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
     * Fields follow the sample's keys by exact name; the comments and plays accessors come first
     * in the class but behave like the rest.
     */
    public static class DataBean {
        /**
         * npid : 1
         * np_name : 《西方哲学史》
         * np_aname : null
         * np_pic : http://203.0.113.1/uploads/album/5a1c5fb367d9c.jpg
         * np_type : 0
         * np_tnum : 免费说 Free talk 第一集
         * np_video :
         * np_voice :
         * np_book :
         * has_video : 0
         * has_voice : 0
         * has_book : 1
         * np_isindex : 0
         * np_c1 : 0
         * np_c2 : 0
         * np_c3 : 0
         * np_c4 : 0
         * videotime : 2018-03-11 00:00:00
         * voicetime : 2018-03-11
         * ordernum : 0
         * createtime : 1522066683
         * npc_isbuy : 1
         * ispay : 0
         * comments : 34
         * plays : 0
         */

        private int npid;
        private String np_name;
        /**
         * Object type, because the sample gives null and so fixes no type; callers must check the
         * runtime type before use.
         */
        private Object np_aname;
        private String np_pic;
        /**
         * np_type is an int, 0 in the sample; this class gives no meaning to its values.
         */
        private int np_type;
        /**
         * Text, not a count; the sample value mixes words and numbers.
         */
        private String np_tnum;
        /**
         * These three media strings are all empty in the sample while has_book is 1, so an empty
         * string here does not go with a 0 flag.
         */
        private String np_video;
        private String np_voice;
        private String np_book;
        /**
         * The has_, np_isindex and np_c1 to np_c4 fields are ints, as in the detail beans, 0 or 1
         * in the sample.
         */
        private int has_video;
        private int has_voice;
        private int has_book;
        private int np_isindex;
        private int np_c1;
        private int np_c2;
        private int np_c3;
        private int np_c4;
        /**
         * Object rather than String: the sample's videotime is a date with a time of day and
         * voicetime is a date alone, and Object can hold either form without fixing one format.
         */
        private Object videotime;
        private Object voicetime;
        /**
         * ordernum is an int, 0 in the sample; nothing in this class sorts by it.
         */
        private int ordernum;
        /**
         * createtime is an int, unlike videotime and voicetime, and the sample value fits in the
         * int range.
         */
        private int createtime;
        /**
         * npc_isbuy is 1 and ispay is 0 in the sample; both are plain ints, and no link between
         * them is enforced.
         */
        private int npc_isbuy;
        private int ispay;
        /**
         * comments and plays are int counts, 34 and 0 in the sample.
         */
        private int comments;
        private int plays;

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

        /**
         * Returns the raw Object, null in the sample.
         */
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

        /**
         * Returns the raw Object without parsing; callers get whatever type was stored.
         */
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

        /**
         * Builds one line with every field in declaration order. String fields are wrapped in
         * single quotes and Object and int fields are not, and a null field prints as the word
         * null, so both np_aname=null and np_video='null' can appear.
         */
        @Override
        public String toString() {
            // String concatenation calls toString on videotime and voicetime, so their text
            // depends on the runtime type stored.
            return "DataBean{" +
                    "npid=" + npid +
                    ", np_name='" + np_name + '\'' +
                    ", np_aname=" + np_aname +
                    ", np_pic='" + np_pic + '\'' +
                    ", np_type=" + np_type +
                    ", np_tnum='" + np_tnum + '\'' +
                    ", np_video='" + np_video + '\'' +
                    ", np_voice='" + np_voice + '\'' +
                    ", np_book='" + np_book + '\'' +
                    ", has_video=" + has_video +
                    ", has_voice=" + has_voice +
                    ", has_book=" + has_book +
                    ", np_isindex=" + np_isindex +
                    ", np_c1=" + np_c1 +
                    ", np_c2=" + np_c2 +
                    ", np_c3=" + np_c3 +
                    ", np_c4=" + np_c4 +
                    ", videotime=" + videotime +
                    ", voicetime=" + voicetime +
                    ", ordernum=" + ordernum +
                    ", createtime=" + createtime +
                    ", npc_isbuy=" + npc_isbuy +
                    ", ispay=" + ispay +
                    ", comments=" + comments +
                    ", plays=" + plays +
                    '}';
        }
    }
}
