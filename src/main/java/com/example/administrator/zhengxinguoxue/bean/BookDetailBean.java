/*
 * Holds one parsed response for a single item's detail: a status code plus a data object whose
 * fields match the JSON keys shown in the sample, read and written through plain getters and
 * setters.
 */
package com.example.administrator.zhengxinguoxue.bean;

/**
 * Of the sample's top-level keys, only code and data have fields; message is not held.
 */
public class BookDetailBean {
    /**
     * code : 1
     * message : 操作成功
     * data : {"npid":1,"np_name":"《钢铁是怎样炼成的》","privilege":"√","np_pic":"http://203.0.113.1/uploads/album/5a1c6f67f38d5.jpg","np_tnum":"免费说","has_video":0,"has_voice":0,"has_book":1,"np_book":"第一节 保尔柯察金的童年\r\n第二节 库尔摩娘家\r\n第三节 叶夫根尼亚\r\n第四节 普列汉诺夫街 ","np_c3":0,"np_c4":0,"np_numcomp":0,"npc_name":"袍哥与中国传统文化","createtime":1522154959,"isBookC":1}
     */

    private int code;
    /**
     * Null until it is set; the sample carries a single object here, not a list.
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
     * Field names match the sample's keys exactly, underscores included; the sample's privilege
     * and np_numcomp keys have no matching field.
     */
    public static class DataBean {
        /**
         * npid : 1
         * np_name : 《钢铁是怎样炼成的》
         * privilege : √
         * np_pic : http://203.0.113.1/uploads/album/5a1c6f67f38d5.jpg
         * np_tnum : 免费说
         * has_video : 0
         * has_voice : 0
         * has_book : 1
         * np_book : 第一节 保尔柯察金的童年
         第二节 库尔摩娘家
         第三节 叶夫根尼亚
         第四节 普列汉诺夫街
         * np_c3 : 0
         * np_c4 : 0
         * np_numcomp : 0
         * npc_name : 袍哥与中国传统文化
         * createtime : 1522154959
         * isBookC : 1
         */

        private int npid;
        private String np_name;
        private String np_pic;
        private String np_tnum;
        /**
         * The three has_ fields are ints, 0 or 1 in the sample, not booleans.
         */
        private int has_video;
        private int has_voice;
        private int has_book;
        /**
         * In the sample this is several section titles in one string, separated by carriage-return
         * and line-feed pairs.
         */
        private String np_book;
        private int np_c3;
        private int np_c4;
        private String npc_name;
        /**
         * Stored as a 32-bit int; the sample's ten-digit value 1522154959 is below the int maximum
         * of 2147483647, so it fits.
         */
        private int createtime;
        /**
         * isBookC is an int flag, 1 in the sample; its accessors keep the key's casing, giving
         * getIsBookC.
         */
        private int isBookC;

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
         * Holds the picture address as a plain string; nothing here parses or checks it.
         */
        public String getNp_pic() {
            return np_pic;
        }

        public void setNp_pic(String np_pic) {
            this.np_pic = np_pic;
        }

        public String getNp_tnum() {
            return np_tnum;
        }

        public void setNp_tnum(String np_tnum) {
            this.np_tnum = np_tnum;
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

        public String getNp_book() {
            return np_book;
        }

        public void setNp_book(String np_book) {
            this.np_book = np_book;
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

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getNpc_name() {
            return npc_name;
        }

        public void setNpc_name(String npc_name) {
            this.npc_name = npc_name;
        }

        public int getIsBookC() {
            return isBookC;
        }

        public void setIsBookC(int isBookC) {
            this.isBookC = isBookC;
        }
    }
}
