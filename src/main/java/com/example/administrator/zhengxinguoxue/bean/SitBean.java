package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * One page of the user's sitting (静坐) history, users/siteupointlist:
 * {"code":200,"data":{"count":n,"data":[{"id","upoint","createtime"}]}}.
 */
public class SitBean {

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

        /** One sitting: the flowers it gave and when (seconds). */
        public static class DataBean {
            private int id;
            private int upoint;
            private int createtime;

            public int getUpoint() {
                return upoint;
            }

            public int getCreatetime() {
                return createtime;
            }
        }
    }
}
