/*
 * Holds a status code and a data object that pairs one InfoBean with a list of ListBean entries.
 * The InfoBean describes a single item with its name, alternate name, picture, voice and book
 * strings; the ListBean entries carry a smaller set of fields. The two nested types share spid,
 * sp_name, sp_type, sp_tnum, ordernum, plays and comments by name, though not all with the same
 * Java type. Everything is plain fields with getters and setters, and no method computes, sorts or
 * checks anything.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class LectureMediaDataDetailBean {

    private int code;
    /**
     * Null until setData runs, and the info and list inside it are likewise null until their own
     * setters run.
     */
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

    public static class DataBean {

        private InfoBean info;
        /**
         * getList returns this same list, so callers that reorder or remove entries change the
         * bean. Entries stay in whatever order they were set in, since nothing here sorts by
         * ordernum.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {

            private int spid;
            private int spcid;
            private String sp_name;
            private String sp_aname;
            private String sp_pic;
            private int sp_type;
            /**
             * Typed Object here but String in ListBean, so the same field arrives as different
             * Java types at the two levels. Callers must test the type before treating it as text.
             */
            private Object sp_tnum;
            private String sp_voice;
            private String sp_book;
            private int ordernum;
            private int createtime;
            /**
             * isVideoC and has_voice are plain ints with no meaning enforced here, and an unset
             * value reads as 0.
             */
            private int isVideoC;
            private int has_voice;
            /**
             * plays and comments are strings, not numbers. Any numeric use needs parsing by the
             * caller, and Integer.parseInt throws NumberFormatException on null or non-numeric
             * text.
             */
            private String plays;
            private String comments;

            public String getPlays() {
                return plays;
            }

            public void setPlays(String plays) {
                this.plays = plays;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public int getHas_voice() {
                return has_voice;
            }

            public void setHas_voice(int has_voice) {
                this.has_voice = has_voice;
            }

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

            public String getSp_aname() {
                return sp_aname;
            }

            public void setSp_aname(String sp_aname) {
                this.sp_aname = sp_aname;
            }

            public String getSp_pic() {
                return sp_pic;
            }

            public void setSp_pic(String sp_pic) {
                this.sp_pic = sp_pic;
            }

            public int getSp_type() {
                return sp_type;
            }

            public void setSp_type(int sp_type) {
                this.sp_type = sp_type;
            }

            public Object getSp_tnum() {
                return sp_tnum;
            }

            public void setSp_tnum(Object sp_tnum) {
                this.sp_tnum = sp_tnum;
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

            public int getIsVideoC() {
                return isVideoC;
            }

            public void setIsVideoC(int isVideoC) {
                this.isVideoC = isVideoC;
            }
        }

        /**
         * Lighter entry type for the list. It lacks the media strings, picture, alternate name and
         * createtime of InfoBean, so those values exist only for the info item.
         */
        public static class ListBean {

            private int spid;
            private String sp_name;
            private int sp_type;
            private String sp_tnum;
            /**
             * Stored only: the list is neither sorted by it nor checked for duplicate values.
             */
            private int ordernum;
            private String plays;
            private String comments;

            public String getPlays() {
                return plays;
            }

            public void setPlays(String plays) {
                this.plays = plays;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public int getSpid() {
                return spid;
            }

            public void setSpid(int spid) {
                this.spid = spid;
            }

            public String getSp_name() {
                return sp_name;
            }

            public void setSp_name(String sp_name) {
                this.sp_name = sp_name;
            }

            public String getSp_tnum() {
                return sp_tnum;
            }

            public void setSp_tnum(String sp_tnum) {
                this.sp_tnum = sp_tnum;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public int getSp_type() {
                return sp_type;
            }

            public void setSp_type(int sp_type) {
                this.sp_type = sp_type;
            }
        }
    }
}
