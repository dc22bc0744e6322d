package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * Holds a parsed response listing several entries, each with an id, a name, a level, three int
 * values and two int flags; only code and data have fields, so the sample's message is not kept.
 */
public class FourthTitleBean {
    /**
     * code : 1
     * message : 操作成功
     * data : [{"npcid":1,"npc_name":"原经典","npc_level":0,"npc1":3,"npc2":3,"npc3":3,"npc_isbuy":1,"npc_iscache":1,"createtime":1522042916},{"npcid":2,"npc_name":"注音与结构","npc_level":0,"npc1":4,"npc2":4,"npc3":4,"npc_isbuy":1,"npc_iscache":1,"createtime":1522042916},{"npcid":3,"npc_name":"原经典","npc_level":1,"npc1":5,"npc2":5,"npc3":5,"npc_isbuy":1,"npc_iscache":0,"createtime":1522042916}]
     */

    private int code;
    /**
     * A list here, one DataBean for each array element; null until it is set.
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
     * Same set of fields as HomeMainDataBean.DataBean, but kept as a separate nested type.
     */
    public static class DataBean {
        /**
         * npcid : 1
         * npc_name : 原经典
         * npc_level : 0
         * npc1 : 3
         * npc2 : 3
         * npc3 : 3
         * npc_isbuy : 1
         * npc_iscache : 1
         * createtime : 1522042916
         */

        private int npcid;
        /**
         * Names can repeat across entries: the sample has two entries with the same name but
         * different ids and levels.
         */
        private String npc_name;
        /**
         * npc_level is 0 or 1 in the sample; the class does not limit its range.
         */
        private int npc_level;
        /**
         * npc1 to npc3 are equal within each sample entry, 3, 4 and 5 for the three entries.
         */
        private int npc1;
        private int npc2;
        private int npc3;
        /**
         * npc_isbuy and npc_iscache are int flags; in the sample, npc_iscache is 0 for the last
         * entry and 1 for the others.
         */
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
