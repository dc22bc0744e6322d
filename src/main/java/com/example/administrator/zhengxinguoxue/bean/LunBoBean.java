/*
 * Holds a status code and a list of entries, each with an id, a picture string, a link string, a
 * creation time, several int selectors and flags, and a name. All members are plain accessors.
 * Nothing here decides what an entry does, so whatever reads them interprets the ints.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class LunBoBean {

    private int code;
    /**
     * Returned by reference from getData and null until setData runs. Unlike HomeTypeBean, neither
     * this class nor DataBean implements Serializable, so it cannot go through Java serialization
     * as is.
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

    public static class DataBean  {

        private int lunid;
        private String lun_pic;
        private String lun_link;
        private int createtime;
        /**
         * jumpT and type are separate ints, and nothing links them to each other or to lun_link
         * and npid. Any value a setter receives is kept, and an unset one reads as 0.
         */
        private int jumpT;
        private int type;
        private int npid;
        private String np_name;
        private int npc_isbuy;
        private int ispay;

        public int getLunid() {
            return lunid;
        }

        public void setLunid(int lunid) {
            this.lunid = lunid;
        }

        public String getLun_pic() {
            return lun_pic;
        }

        public void setLun_pic(String lun_pic) {
            this.lun_pic = lun_pic;
        }

        public String getLun_link() {
            return lun_link;
        }

        public void setLun_link(String lun_link) {
            this.lun_link = lun_link;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getJumpT() {
            return jumpT;
        }

        public void setJumpT(int jumpT) {
            this.jumpT = jumpT;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
}
