/*
 * Nests the answer twice: the outer data holds a count and the list of receipts, each giving a
 * receiver's name, the number taken and the time.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * Who received shares of one gift and when, npackage/usehistory.
 */
public class LoveReceiveItemBean {

    /**
     * code has no getter, so the answer's status cannot be read through this type.
     */
    private int code;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * count has no getter either; only the list is exposed.
         */
        private int count;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String uname;
            private int num;
            private int createtime;

            public String getUname() {
                return uname;
            }

            public int getNum() {
                return num;
            }

            public int getCreatetime() {
                return createtime;
            }
        }
    }
}
