/*
 * Holds an int code and a flat list of DataBean items. Each item is a plain record of fifteen
 * fields with one getter and one setter apiece and no logic between them. Unlike the tree-shaped
 * MainAllTypeBean, this DataBean has no children list; beside the npc fields it adds count, npid,
 * img, type, plays and comments. Fields never set read back as 0 or null.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class MainDataListBean {

    private int code;
    /**
     * Stores the list reference given to setData as is. It stays null until set, so callers
     * iterating getData must handle null.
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
     * One flat record per list entry. No field is derived from another, so, for example, setting
     * count leaves plays and comments unchanged.
     */
    public static class DataBean {

        private int npcid;
        private String npc_name;
        private int npc_level;
        private int npc1;
        private int npc2;
        private int npc3;
        private int npc_isbuy;
        private int npc_iscache;
        private int createtime;
        /**
         * count, plays and comments are ints with no lower bound enforced, so negative values pass
         * through unchanged.
         */
        private int count;
        private int npid;
        private String img;
        /**
         * type is a free String rather than an enum, so any text is accepted, and any comparison
         * against it is left to the caller.
         */
        private String type;
        private int plays;
        private int comments;

        /**
         * The accessors are not in field order: comments and plays come first, and getImg sits
         * between the npc2 and npc3 pairs. This has no effect at runtime.
         */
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getNpid() {
            return npid;
        }

        public void setNpid(int npid) {
            this.npid = npid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
