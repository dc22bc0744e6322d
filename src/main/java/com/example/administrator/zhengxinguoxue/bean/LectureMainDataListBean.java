package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The lectures of one category (Spackage/getSpackTwo): spid, spc_name, plays, comments and
 * createtime of each. Unset ints read as 0 and unset Strings as null.
 */
public class LectureMainDataListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int spid;
        private String spc_name;
        private String plays;
        private String comments;
        private int createtime;

        public int getSpid() {
            return spid;
        }

        public String getSpc_name() {
            return spc_name;
        }

        public String getPlays() {
            return plays;
        }

        public String getComments() {
            return comments;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
