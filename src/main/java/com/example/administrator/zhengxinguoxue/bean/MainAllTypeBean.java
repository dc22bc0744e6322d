/*
 * Holds a four-level tree. The top object keeps an int code and a list of DataBean; each DataBean
 * keeps a list of ChildrenBeanXX, each of those a list of ChildrenBeanX, and each of those a list
 * of ChildrenBean leaves. The three upper levels carry the same ten fields under the same names,
 * while the leaf carries only npid and np_tnum. Nothing is computed or checked: each getter
 * returns what its setter last stored, or the Java default (0 for int, null for String and List)
 * if the setter was never called. Readers walk the tree top-down through getData and the
 * getChildren calls, and any list on that path can be null or empty.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class MainAllTypeBean {

    /**
     * Stays 0 until setCode is called, and the class attaches no meaning to any value it holds.
     */
    private int code;
    /**
     * Holds the list reference passed to setData, not a copy, so changes made through that list,
     * or through the one getData returns, show up here.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * First tree level. Its children field links it to the second level, ChildrenBeanXX, and the X
     * suffixes shrink by one per level down to ChildrenBean.
     */
    public static class DataBean {

        private int npcid;
        private String npc_name;
        private int npc_level;
        private int npc1;
        private int npc2;
        private int npc3;
        /**
         * npc_isbuy and npc_iscache are plain ints with no range check, so any integer, not just 0
         * or 1, is stored and returned unchanged.
         */
        private int npc_isbuy;
        private int npc_iscache;
        /**
         * An int, so no value above 2147483647 fits. Widening it to long would also change the
         * getter and setter signatures that callers use.
         */
        private int createtime;
        /**
         * Null until setChildren runs. A walk such as getData().get(0).getChildren().get(0) fails
         * with a NullPointerException if this is null, and with an IndexOutOfBoundsException if it
         * is empty.
         */
        private List<ChildrenBeanXX> children;

        public int getNpcid() {
            return npcid;
        }

        public void setNpcid(int npcid) {
            this.npcid = npcid;
        }

        public String getNpc_name() {
            return npc_name;
        }

        public void setNpc_name(String npc_name) {
            this.npc_name = npc_name;
        }

        public int getNpc_level() {
            return npc_level;
        }

        public void setNpc_level(int npc_level) {
            this.npc_level = npc_level;
        }

        public int getNpc1() {
            return npc1;
        }

        public void setNpc1(int npc1) {
            this.npc1 = npc1;
        }

        public int getNpc2() {
            return npc2;
        }

        public void setNpc2(int npc2) {
            this.npc2 = npc2;
        }

        public int getNpc3() {
            return npc3;
        }

        public void setNpc3(int npc3) {
            this.npc3 = npc3;
        }

        public int getNpc_isbuy() {
            return npc_isbuy;
        }

        public void setNpc_isbuy(int npc_isbuy) {
            this.npc_isbuy = npc_isbuy;
        }

        public int getNpc_iscache() {
            return npc_iscache;
        }

        public void setNpc_iscache(int npc_iscache) {
            this.npc_iscache = npc_iscache;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanXX> children) {
            this.children = children;
        }

        /**
         * Second level, with the same ten fields and accessors as DataBean, but its children list
         * is typed to the third level, ChildrenBeanX.
         */
        public static class ChildrenBeanXX {

            private int npcid;
            private String npc_name;
            private int npc_level;
            private int npc1;
            private int npc2;
            private int npc3;
            private int npc_isbuy;
            private int npc_iscache;
            private int createtime;
            /**
             * Same null and empty cases as the first level's children list: each level must be
             * checked before calling get on it.
             */
            private List<ChildrenBeanX> children;

            public int getNpcid() {
                return npcid;
            }

            public void setNpcid(int npcid) {
                this.npcid = npcid;
            }

            public String getNpc_name() {
                return npc_name;
            }

            public void setNpc_name(String npc_name) {
                this.npc_name = npc_name;
            }

            public int getNpc_level() {
                return npc_level;
            }

            public void setNpc_level(int npc_level) {
                this.npc_level = npc_level;
            }

            public int getNpc1() {
                return npc1;
            }

            public void setNpc1(int npc1) {
                this.npc1 = npc1;
            }

            public int getNpc2() {
                return npc2;
            }

            public void setNpc2(int npc2) {
                this.npc2 = npc2;
            }

            public int getNpc3() {
                return npc3;
            }

            public void setNpc3(int npc3) {
                this.npc3 = npc3;
            }

            public int getNpc_isbuy() {
                return npc_isbuy;
            }

            public void setNpc_isbuy(int npc_isbuy) {
                this.npc_isbuy = npc_isbuy;
            }

            public int getNpc_iscache() {
                return npc_iscache;
            }

            public void setNpc_iscache(int npc_iscache) {
                this.npc_iscache = npc_iscache;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            /**
             * Third level, again repeating the ten fields. Its children are the leaf type
             * ChildrenBean, so the tree ends one step below here.
             */
            public static class ChildrenBeanX {

                private int npcid;
                private String npc_name;
                private int npc_level;
                private int npc1;
                private int npc2;
                private int npc3;
                private int npc_isbuy;
                private int npc_iscache;
                private int createtime;
                /**
                 * Reaching a leaf from the top takes four list lookups. For example,
                 * getData().get(0).getChildren().get(1).getChildren().get(0).getChildren().get(2)
                 * picks the third leaf of the first third-level node under the second child of the
                 * first top item.
                 */
                private List<ChildrenBean> children;

                public int getNpcid() {
                    return npcid;
                }

                public void setNpcid(int npcid) {
                    this.npcid = npcid;
                }

                public String getNpc_name() {
                    return npc_name;
                }

                public void setNpc_name(String npc_name) {
                    this.npc_name = npc_name;
                }

                public int getNpc_level() {
                    return npc_level;
                }

                public void setNpc_level(int npc_level) {
                    this.npc_level = npc_level;
                }

                public int getNpc1() {
                    return npc1;
                }

                public void setNpc1(int npc1) {
                    this.npc1 = npc1;
                }

                public int getNpc2() {
                    return npc2;
                }

                public void setNpc2(int npc2) {
                    this.npc2 = npc2;
                }

                public int getNpc3() {
                    return npc3;
                }

                public void setNpc3(int npc3) {
                    this.npc3 = npc3;
                }

                public int getNpc_isbuy() {
                    return npc_isbuy;
                }

                public void setNpc_isbuy(int npc_isbuy) {
                    this.npc_isbuy = npc_isbuy;
                }

                public int getNpc_iscache() {
                    return npc_iscache;
                }

                public void setNpc_iscache(int npc_iscache) {
                    this.npc_iscache = npc_iscache;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                /**
                 * Leaf level, with npid as an int and np_tnum as a String. It has no children
                 * field, so the nesting stops here.
                 */
                public static class ChildrenBean {

                    private int npid;
                    /**
                     * Kept as a String, so its text is returned exactly as set; the class does no
                     * numeric parsing of it.
                     */
                    private String np_tnum;

                    public int getNpid() {
                        return npid;
                    }

                    public void setNpid(int npid) {
                        this.npid = npid;
                    }

                    public String getNp_tnum() {
                        return np_tnum;
                    }

                    public void setNp_tnum(String np_tnum) {
                        this.np_tnum = np_tnum;
                    }
                }
            }
        }
    }
}
