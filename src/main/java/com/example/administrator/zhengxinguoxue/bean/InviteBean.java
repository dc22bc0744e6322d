package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * One page of the flowers the user earned by inviting others (助人), users/inventupointlist:
 * {"code":200,"data":{"count":n,"data":[{"id","uname","upoint","createtime"}]}}.
 */
public class InviteBean {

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

        /** One invited user who signed up, the flowers it gave and when (seconds). */
        public static class DataBean {
            private int id;
            private String uname;
            private int upoint;
            private int createtime;

            public String getUname() {
                return uname;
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
