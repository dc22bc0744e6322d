/*
 * Holds an int code and a single DataBean, not a list, which pairs one InfoBean with a list of
 * ListBean entries. InfoBean carries the fields of one item, among them np_ fields, npc_name,
 * ispay, has_voice, isVideoC, comments and plays. Each ListBean carries only npid, np_name,
 * np_tnum and ordernum. Callers reach the entries through getData().getList() and the item through
 * getData().getInfo(); both go through data, which is null until setData runs. No method computes,
 * sorts or validates anything.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class MediaDataDetailBean {

    private int code;
    /**
     * A single object rather than a list, so a missing value shows up as null here, not as an
     * empty list.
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

    /**
     * Groups one InfoBean and a list of ListBean. The two share the names npid, np_name, np_tnum
     * and ordernum, but nothing in the code links an entry to the info object.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * Kept by reference and never sorted, so entries stay in the order given even though each
         * has an ordernum.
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
         * A record whose fields are all independent; for example, setIspay(1) does not change
         * npc_isbuy or has_voice.
         */
        public static class InfoBean {

            /**
             * ispay, has_voice, np_isindex, isVideoC and npc_isbuy are ints with no range check,
             * so any value set is returned as is.
             */
            private int ispay;
            private int has_voice;
            private int npid;
            private String np_name;
            private String np_aname;
            private String np_pic;
            private int np_type;
            /**
             * np_tnum, np_voice and np_book are Strings, stored and returned exactly as set. Here
             * np_voice is one String, whereas MediaDetailBean keeps np_voice as a List of String.
             */
            private String np_tnum;
            private String np_voice;
            private String np_book;
            private int np_isindex;
            private int np_c1;
            private int ordernum;
            private int createtime;
            private int isVideoC;
            private int npc_isbuy;
            /**
             * comments and plays are plain ints with no lower bound enforced, limited only by the
             * int range.
             */
            private int comments;
            private int plays;
            private String npc_name;

            public String getNpc_name() {
                return npc_name;
            }

            public void setNpc_name(String npc_name) {
                this.npc_name = npc_name;
            }

            public int getHas_voice() {
                return has_voice;
            }

            public void setHas_voice(int has_voice) {
                this.has_voice = has_voice;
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

            public int getIspay() {
                return ispay;
            }

            public void setIspay(int ispay) {
                this.ispay = ispay;
            }
        }

        /**
         * A list entry with four fields. np_tnum is a String while ordernum is an int, so a caller
         * ordering by np_tnum compares text, where "10" comes before "9".
         */
        public static class ListBean {

            private int npid;
            private String np_name;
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
