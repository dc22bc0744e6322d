/*
 * Holds a status code and a list of entries, each a flat set of int fields plus a name string and
 * an image string, with plain getters and setters and no checks. The outer class and DataBean both
 * implement Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes that value and makes instances
 * serialized earlier fail to read back.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTypeBean implements Serializable {
    /**
     * Entry type. Every field starts at 0 or null until a setter runs, and setters accept any
     * value, so a field explicitly set to 0 looks the same to readers as one never set.
     */
    public static class DataBean implements Serializable {

        private int npcid;
        private int npc_level;
        private String npc_name;
        private int npc1;
        private int npc2;
        private int npc3;
        private int npc_isbuy;
        private int npc_iscache;
        private int createtime;
        private int hasVideo;
        private int hasVoice;
        private String img;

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

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public int getHasVoice() {
            return hasVoice;
        }

        public void setHasVoice(int hasVoice) {
            this.hasVoice = hasVoice;
        }
    }

    private int code;
    /**
     * getData hands out this same list reference, so a caller that adds or removes entries changes
     * the bean itself, and it stays null until setData is called. For the whole object to
     * serialize, the list passed in here must itself be serializable, as must every element it
     * holds.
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
}
