/*
 * Holds a numeric status code and one nested data object, which in turn carries a single InfoBean
 * and a list of ListBean entries. Reading a value takes two or three hops, such as
 * getData().getInfo().getNp_name(). Each hop returns null if that level was never set, so callers
 * walk the chain with null checks. Every accessor is a pass-through: no field is derived from
 * another, and the list and nested objects are shared by reference rather than copied.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class VideoDetailBean {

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
     * Groups one detail record with a list of shorter entries. The two are set separately, so
     * nothing guarantees that the list contains an entry with the same npid as info.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * This field is null until setList runs. The returned list is the stored one, so
         * reordering it in place changes what later getList calls return.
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

        /**
         * Shares many field names with SearchBean.DataBean but not all types: np_aname here is a
         * String, while SearchBean keeps it as an Object. It also adds isVideoC and npc_name.
         */
        public static class InfoBean {

            private int npid;
            private String np_name;
            private String np_aname;
            private String np_pic;
            private int np_type;
            private String np_tnum;
            private String np_video;
            private int np_isindex;
            private int np_c1;
            private int ordernum;
            private int createtime;
            /**
             * A plain int kept apart from np_video, so setting one does not change the other.
             */
            private int isVideoC;
            private int npc_isbuy;
            private int ispay;
            private int comments;
            private int plays;
            /**
             * The only npc_ String in InfoBean. Like the rest, it is null until set, so code that
             * shows it needs a fallback when it is absent.
             */
            private String npc_name;

            public String getNpc_name() {
                return npc_name;
            }

            public void setNpc_name(String npc_name) {
                this.npc_name = npc_name;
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

            public String getNp_aname() {
                return np_aname;
            }

            public void setNp_aname(String np_aname) {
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
        }

        /**
         * A reduced entry with four of InfoBean's fields (npid, np_name, np_tnum, ordernum). It
         * has no reference back to InfoBean, so any link between them is by matching npid values.
         */
        public static class ListBean {

            private int npid;
            private String np_name;
            /**
             * np_tnum is a String, so sorting entries by it compares text and puts "10" before
             * "2". ordernum is an int, so sorting by it gives numeric order, with 2 before 10.
             */
            private String np_tnum;
            private int ordernum;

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

            public String getNp_tnum() {
                return np_tnum;
            }

            public void setNp_tnum(String np_tnum) {
                this.np_tnum = np_tnum;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }
        }
    }
}
