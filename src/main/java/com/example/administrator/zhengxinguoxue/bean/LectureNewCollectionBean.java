package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The signed-in user's collected lectures (Collection/getspcoll): each with its collection id
 * uspcid, uspc_type (1 video, 2 audio), spid, sp_name, sp_pic and createtime.
 */
public class LectureNewCollectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int uspcid;
        private int uspc_type;
        private int spid;
        private String sp_name;
        private String sp_pic;
        private int createtime;

        public int getUspcid() {
            return uspcid;
        }

        public int getUspc_type() {
            return uspc_type;
        }

        public int getSpid() {
            return spid;
        }

        public String getSp_name() {
            return sp_name;
        }

        public String getSp_pic() {
            return sp_pic;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
