package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The signed-in user's collected 拜佛 or 功课 items (WorshipV/baddhaList, lessonsList): each with
 * its collection id uspcid, spid, sp_name, sp_pic and createtime.
 */
public class NewPrayerCollectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int uspcid;
        private int spid;
        private String sp_name;
        private String sp_pic;
        private int createtime;

        public int getUspcid() {
            return uspcid;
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
