/*
 * Holds a parsed response listing top-level entries, each with an id, a name, a level, three int
 * values and two int flags; only code and data are kept, and the sample's message key is not
 * mapped.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class HomeMainDataBean {
    /**
     * code : 1
     * message : 操作成功
     * data : [{"npcid":1,"npc_name":"袍哥与中国传统文化","npc_level":0,"npc1":1,"npc2":2,"npc3":3,"npc_isbuy":1,"npc_iscache":1,"createtime":1522042916},{"npcid":2,"npc_name":"公益讲座与论文","npc_level":0,"npc1":4,"npc2":5,"npc3":6,"npc_isbuy":1,"npc_iscache":0,"createtime":1522042916}]
     */

    private int code;
    /**
     * A list with one DataBean for each array element, held as given by setData.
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
     * Has the same fields as FourthTitleBean.DataBean but is a distinct type, so values cannot be
     * passed between the two without copying.
     */
    public static class DataBean {
        /**
         * npcid : 1
         * npc_name : 袍哥与中国传统文化
         * npc_level : 0
         * npc1 : 1
         * npc2 : 2
         * npc3 : 3
         * npc_isbuy : 1
         * npc_iscache : 1
         * createtime : 1522042916
         */

        private int npcid;
        private String npc_name;
        private int npc_level;
        /**
         * npc1 to npc3 differ within each sample entry (1, 2, 3 and 4, 5, 6), whereas
         * FourthTitleBean's sample repeats one value per entry.
         */
        private int npc1;
        private int npc2;
        private int npc3;
        /**
         * npc_isbuy is 1 for both sample entries; npc_iscache is 1 for the first and 0 for the
         * second.
         */
        private int npc_isbuy;
        private int npc_iscache;
        /**
         * createtime is the same int in both sample entries and fits in the int range.
         */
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
