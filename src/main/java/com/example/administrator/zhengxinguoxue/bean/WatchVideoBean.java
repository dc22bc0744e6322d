package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * One page of the flowers the user earned by watching (观看), users/playupointlist:
 * {"code":200,"data":{"count":n,"data":[{"id","name","upoint","createtime"}]}}.
 */
public class WatchVideoBean {

    private int code;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int count;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** One watched title, the flowers it gave and when (seconds). */
        public static class DataBean {
            private int id;
            private String name;
            private int upoint;
            private int createtime;

            public String getName() {
                return name;
            }

            public int getUpoint() {
                return upoint;
            }

            public int getCreatetime() {
                return createtime;
            }
        }
    }
}
