/*
 * Holds an int code and a list of DataBean records whose fields fall into several groups: names
 * prefixed sp_ and spc_ with spid, names prefixed tu_ with tuid and tucid, names prefixed np_ with
 * npid, plus npc_name, uspcid, utucid, unpcid and the two ints createtime and colltime. All of
 * them are set and read through accessors with no logic, and fields never set read as 0 or null.
 * One field, np_v, is written by two setters.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class MainListViewBean {

    private int code;
    /**
     * Null until setData is called; after that it keeps the list passed in by reference.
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
     * One record can carry values from every field group at once. The class neither requires nor
     * clears any group, so fields the caller never set stay 0 or null.
     */
    public static class DataBean {

        private int npid;
        private int uspcid;
        private int createtime;
        /**
         * createtime and colltime are separate ints; neither is derived from the other, and both
         * default to 0.
         */
        private int colltime;
        private int utucid;
        private int unpcid;
        private String sp_name;
        private String sp_pic;
        private String np_v;
        private String tu_name;
        private String np_name;
        private int tuid;
        private int tucid;
        private String npc_name;
        private String tu_path;
        private String np_pic;
        private int spid;
        private String spc_name;

        /**
         * Placed before the other accessors, but it writes the same np_v field that setNp_ve at
         * the end writes.
         */
        public void setNp_v(String np_v) {
            this.np_v = np_v;
        }

        public int getUspcid() {
            return uspcid;
        }

        public void setUspcid(int uspcid) {
            this.uspcid = uspcid;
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

        public String getSp_pic() {
            return sp_pic;
        }

        public void setSp_pic(String sp_pic) {
            this.sp_pic = sp_pic;
        }

        public String getSpc_name() {
            return spc_name;
        }

        public void setSpc_name(String spc_name) {
            this.spc_name = spc_name;
        }

        public int getUtucid() {
            return utucid;
        }

        public void setUtucid(int utucid) {
            this.utucid = utucid;
        }

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public String getTu_name() {
            return tu_name;
        }

        public void setTu_name(String tu_name) {
            this.tu_name = tu_name;
        }

        public int getTucid() {
            return tucid;
        }

        public void setTucid(int tucid) {
            this.tucid = tucid;
        }

        public String getTu_path() {
            return tu_path;
        }

        public void setTu_path(String tu_path) {
            this.tu_path = tu_path;
        }

        public int getColltime() {
            return colltime;
        }

        public void setColltime(int colltime) {
            this.colltime = colltime;
        }

        public int getUnpcid() {
            return unpcid;
        }

        public void setUnpcid(int unpcid) {
            this.unpcid = unpcid;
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

        public String getNp_pic() {
            return np_pic;
        }

        public void setNp_pic(String np_pic) {
            this.np_pic = np_pic;
        }

        /**
         * Returns whatever was stored last through either setNp_v or setNp_ve.
         */
        public String getNp_v() {
            return np_v;
        }

        /**
         * Second setter for np_v. Because it assigns the same field, calling setNp_v("a") and then
         * setNp_ve("b") leaves getNp_v returning "b".
         */
        public void setNp_ve(String np_v) {
            this.np_v = np_v;
        }
    }
}
