/*
 * Holds an int code and one DataBean that describes an item and nests a list of ListBean entries
 * beneath it. DataBean carries np_ fields, the three ints has_video, has_voice and has_book,
 * np_c3, np_c4, isVoiceC, npc_name, and np_voice as a List of String. Each ListBean repeats some
 * of those fields and adds isVoice, typed as Object. All members are plain accessors, so values
 * read back exactly as set, and fields never set read as 0 or null.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class MediaDetailBean {

    private int code;
    /**
     * A single object. Callers go through getData() before reaching getList(), and either one may
     * be null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int npid;
        private String np_name;
        private String np_pic;
        private String np_tnum;
        /**
         * has_video, has_voice and has_book are independent ints; any value is stored, not only 0
         * and 1.
         */
        private int has_video;
        private int has_voice;
        private int has_book;
        private int np_c3;
        private int np_c4;
        private int createtime;
        private int isVoiceC;
        private String npc_name;
        /**
         * A list of Strings kept by reference. Null and empty are distinct states, so a caller
         * checking size() must check for null first.
         */
        private List<String> np_voice;
        /**
         * Entries keep the order of the list given to setList; nothing here sorts or filters them.
         */
        private List<ListBean> list;

        public int getNpid() {
            return npid;
        }

        public void setNpid(int npid) {
            this.npid = npid;
        }

        public String getNp_name() {
            return np_name;
        }

        public void setNp_name(String np_name) {
            this.np_name = np_name;
        }

        public String getNp_pic() {
            return np_pic;
        }

        public void setNp_pic(String np_pic) {
            this.np_pic = np_pic;
        }

        public String getNp_tnum() {
            return np_tnum;
        }

        public void setNp_tnum(String np_tnum) {
            this.np_tnum = np_tnum;
        }

        public int getHas_video() {
            return has_video;
        }

        public void setHas_video(int has_video) {
            this.has_video = has_video;
        }

        public int getHas_voice() {
            return has_voice;
        }

        public void setHas_voice(int has_voice) {
            this.has_voice = has_voice;
        }

        public int getHas_book() {
            return has_book;
        }

        public void setHas_book(int has_book) {
            this.has_book = has_book;
        }

        public int getNp_c3() {
            return np_c3;
        }

        public void setNp_c3(int np_c3) {
            this.np_c3 = np_c3;
        }

        public int getNp_c4() {
            return np_c4;
        }

        public void setNp_c4(int np_c4) {
            this.np_c4 = np_c4;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getNpc_name() {
            return npc_name;
        }

        public void setNpc_name(String npc_name) {
            this.npc_name = npc_name;
        }

        public int getIsVoiceC() {
            return isVoiceC;
        }

        public void setIsVoiceC(int isVoiceC) {
            this.isVoiceC = isVoiceC;
        }

        public List<String> getNp_voice() {
            return np_voice;
        }

        public void setNp_voice(List<String> np_voice) {
            this.np_voice = np_voice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An entry type with its own np_voice list, so voice values can sit at both the outer and
         * the inner level, and the class does not merge them.
         */
        public static class ListBean {

            private int npid;
            /**
             * Typed as Object, so it can hold any reference. Callers must check its runtime type,
             * for example Boolean against Number, before casting.
             */
            private Object isVoice;
            private String np_name;
            private String np_pic;
            private String np_tnum;
            private int has_voice;
            private int createtime;
            private List<String> np_voice;

            public int getNpid() {
                return npid;
            }

            public void setNpid(int npid) {
                this.npid = npid;
            }

            public String getNp_name() {
                return np_name;
            }

            public void setNp_name(String np_name) {
                this.np_name = np_name;
            }

            public String getNp_pic() {
                return np_pic;
            }

            public void setNp_pic(String np_pic) {
                this.np_pic = np_pic;
            }

            public String getNp_tnum() {
                return np_tnum;
            }

            public void setNp_tnum(String np_tnum) {
                this.np_tnum = np_tnum;
            }

            public int getHas_voice() {
                return has_voice;
            }

            public void setHas_voice(int has_voice) {
                this.has_voice = has_voice;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            /**
             * Returns the stored Object as is. A cast such as (Integer) getIsVoice() throws a
             * ClassCastException if a different type was stored.
             */
            public Object getIsVoice() {
                return isVoice;
            }

            public void setIsVoice(Object isVoice) {
                this.isVoice = isVoice;
            }

            public List<String> getNp_voice() {
                return np_voice;
            }

            public void setNp_voice(List<String> np_voice) {
                this.np_voice = np_voice;
            }
        }
    }
}
