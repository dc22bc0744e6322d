package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * A list of lecture categories, each with its name spc_name and createtime.
 */
public class LectureHomeMainDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String spc_name;
        private int createtime;

        public String getSpc_name() {
            return spc_name;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
