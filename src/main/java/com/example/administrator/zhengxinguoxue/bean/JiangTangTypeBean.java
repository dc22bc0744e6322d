/*
 * Models four nested levels: DataBean at the top, then ChildrenBeanXX, then ChildrenBeanX, and
 * finally the lecture leaf ChildrenBean. The number of X's in the name falls as the tree goes
 * deeper.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The lecture category tree: categories (spc_name) hold sub-categories in children, which hold
 * their own sub-categories, which hold the lectures (sp_name).
 */
public class JiangTangTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The top level exposes only its name, since its children list has no getter.
     */
    public static class DataBean {

        private String spc_name;
        private List<ChildrenBeanXX> children;

        public String getSpc_name() {
            return spc_name;
        }

        public static class ChildrenBeanXX {

            private String spc_name;
            private List<ChildrenBeanX> children;

            public String getSpc_name() {
                return spc_name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            /**
             * The third level holds a name and the list of lectures under it.
             */
            public static class ChildrenBeanX {

                private String spc_name;
                private List<ChildrenBean> children;

                public String getSpc_name() {
                    return spc_name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * The leaf is a lecture, which has a name only.
                 */
                public static class ChildrenBean {

                    private String sp_name;

                    public String getSp_name() {
                        return sp_name;
                    }
                }
            }
        }
    }
}
