package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The gifts (爱心赠送) open to the user, npackage/usenpclist: each names its giver, the package
 * and how many of its nptr_num shares are still left (nptr_last).
 */
public class LoveReciveBean {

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

        public static class DataBean {
            private String nptrid;
            private String upic;
            private String uname;
            private String npc_name;
            private int nptr_num;
            private int nptr_last;

            public String getNptrid() {
                return nptrid;
            }

            public String getUpic() {
                return upic;
            }

            public String getUname() {
                return uname;
            }

            public String getNpc_name() {
                return npc_name;
            }

            public int getNptr_num() {
                return nptr_num;
            }

            public int getNptr_last() {
                return nptr_last;
            }
        }
    }
}
