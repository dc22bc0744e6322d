/*
 * Has the same layout as LectureMediaDataDetailBean: a status code plus one info item and a list
 * of lighter entries. Here the info item carries a sp_video string where the other carries
 * sp_voice and sp_book, and its sp_tnum is a String rather than an Object. ListBean here matches
 * that file's ListBean field for field, yet the two are distinct classes, so instances cannot be
 * passed between them without copying each field. All members are plain accessors with no checks.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class LectureVideoDetailBean {

    private int code;
    /**
     * Null until setData runs, so callers must check it before reaching info or list.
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
         * Returned by reference from getList. Entries keep whatever order they were set in, since
         * nothing here sorts by ordernum.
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
             * String-typed, so unlike the media bean's InfoBean no type test is needed, though the
             * value may still be null.
             */
            private String sp_tnum;
            /**
             * The only media reference in this info item. No flag beside it records whether it is
             * present, so callers must check it for null or empty themselves.
             */
            private String sp_video;
            private int ordernum;
            private int createtime;
            /**
             * Plain int with no meaning enforced here; an unset value reads as 0.
             */
            private int isVideoC;
            /**
             * plays and comments are strings, so any numeric use needs parsing, which throws on
             * null or non-numeric text.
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

            public String getSp_tnum() {
                return sp_tnum;
            }

            public void setSp_tnum(String sp_tnum) {
                this.sp_tnum = sp_tnum;
            }

            public String getSp_video() {
                return sp_video;
            }

            public void setSp_video(String sp_video) {
                this.sp_video = sp_video;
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
         * List entry type holding id, name, type, sp_tnum, ordernum and the two strings plays and
         * comments, with no media strings.
         */
        public static class ListBean {

            private int spid;
            private String sp_name;
            private int sp_type;
            private String sp_tnum;
            /**
             * Kept as given, with no check here for duplicates or gaps.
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
