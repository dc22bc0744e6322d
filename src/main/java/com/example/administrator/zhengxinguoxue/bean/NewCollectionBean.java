/*
 * Holds an int code and a list of DataBean records. Each record has the ints npid, unpcid and
 * createtime and the Strings np_name, npc_name and np_pic. The accessors only store and return
 * values, so fields never set read as 0 or null.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class NewCollectionBean {

    private int code;
    /**
     * Null until setData runs and held by reference afterwards, so an empty list and a missing one
     * are different states.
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
     * All six fields also appear, with the same names and types, in MainListViewBean.DataBean,
     * which adds further fields beside them.
     */
    public static class DataBean {

        private int npid;
        /**
         * unpcid and npid are separate ints; setting one leaves the other unchanged.
         */
        private int unpcid;
        private String np_name;
        private int createtime;
        private String npc_name;
        private String np_pic;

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
    }
}
