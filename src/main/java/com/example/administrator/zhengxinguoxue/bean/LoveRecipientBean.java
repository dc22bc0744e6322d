/*
 * Models the page answer as data, then data again, then a list of gifts; each gift carries its id
 * nptrid as a String, the giver's picture and name, the category name and two counts.
 * LoveReciveBean reuses this whole shape by extending it.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * One page of love gifts waiting to be received (npackage/usenpclist): who gave, for which
 * category, how many and how many are left.
 */
public class LoveRecipientBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Unlike LoveReceiveItemBean, this level has no count, so a page's size is known only from
         * the list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * nptrid is a String, unlike the int ids of the other beans, so compare it with
             * equals.
             */
            private String nptrid;
            private String upic;
            private String uname;
            private String npc_name;
            /**
             * Both counts read 0 when the answer leaves them out.
             */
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
