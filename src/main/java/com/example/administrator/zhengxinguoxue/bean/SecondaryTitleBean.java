/*
 * Holds a numeric status code and a list of nested records with nine fields each: npcid, npc_name,
 * npc_level, the three ints npc1 to npc3, npc_isbuy, npc_iscache and createtime. Accessors store
 * and return values unchanged, and the list is handed out by reference, so edits to the returned
 * list change this bean.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class SecondaryTitleBean {

    private int code;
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
     * Its fields match ThirdTitleBean.DataBean one for one, but the two are separate types. A list
     * of one cannot be assigned to the other, and a field added here is not added there.
     */
    public static class DataBean {

        private int npcid;
        private String npc_name;
        /**
         * npc_level and npc1 to npc3 are stored independently as plain ints, and nothing here
         * relates their values to each other.
         */
        private int npc_level;
        private int npc1;
        private int npc2;
        private int npc3;
        private int npc_isbuy;
        private int npc_iscache;
        private int createtime;

        public int getNpcid() {
            return npcid;
        }

        public void setNpcid(int npcid) {
            this.npcid = npcid;
        }

        public String getNpc_name() {
            return npc_name;
        }

        public void setNpc_name(String npc_name) {
            this.npc_name = npc_name;
        }

        public int getNpc_level() {
            return npc_level;
        }

        public void setNpc_level(int npc_level) {
            this.npc_level = npc_level;
        }

        public int getNpc1() {
            return npc1;
        }

        public void setNpc1(int npc1) {
            this.npc1 = npc1;
        }

        public int getNpc2() {
            return npc2;
        }

        public void setNpc2(int npc2) {
            this.npc2 = npc2;
        }

        public int getNpc3() {
            return npc3;
        }

        public void setNpc3(int npc3) {
            this.npc3 = npc3;
        }

        public int getNpc_isbuy() {
            return npc_isbuy;
        }

        public void setNpc_isbuy(int npc_isbuy) {
            this.npc_isbuy = npc_isbuy;
        }

        public int getNpc_iscache() {
            return npc_iscache;
        }

        public void setNpc_iscache(int npc_iscache) {
            this.npc_iscache = npc_iscache;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }
    }
}
