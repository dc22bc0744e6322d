/*
 * Holds a parsed detail response for one item that can carry video, voice and book content: a
 * status code and a single data object. The data object has the item's own fields plus np_voice, a
 * list of nested entries. Each entry repeats most of the parent's fields and adds its own isVoice
 * flag and a list of strings. Every level is plain fields with getters and setters, so nothing is
 * checked or derived when values are set.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * Only code and data are kept from the top-level keys; message has no field.
 */
public class FourthDetailBean {
    /**
     * code : 1
     * message : 操作成功
     * data : {"npid":6,"np_name":"《钢铁是怎样炼成的》","np_pic":"11","np_tnum":"1/2","np_video":"22","np_book":"33","has_video":1,"has_voice":1,"has_book":1,"np_isindex":1,"np_c1":1,"np_c2":1,"np_c3":1,"np_c4":1,"videotime":1522121443,"voicetime":1522121443,"createtime":1522121443,"isVideo":1,"isBook":1,"np_voice":[{"npid":6,"np_name":"《钢铁是怎样炼成的》","np_pic":"11","np_tnum":"1/2","np_video":"22","np_book":"","has_video":1,"has_voice":1,"has_book":1,"np_isindex":1,"np_c1":1,"np_c2":1,"np_c3":1,"np_c4":1,"videotime":1522121443,"voicetime":1522121443,"createtime":1522121443,"isVoice":0,"np_voice":["33"]},{"npid":6,"np_name":"《钢铁是怎样炼成的》","np_pic":"11","np_tnum":"1/2","np_video":"22","np_book":"","has_video":1,"has_voice":1,"has_book":1,"np_isindex":1,"np_c1":1,"np_c2":1,"np_c3":1,"np_c4":1,"videotime":1522121443,"voicetime":1522121443,"createtime":1522121443,"isVoice":1,"np_voice":["44"]}]}
     */

    private int code;
    /**
     * A single object here, unlike the title and home beans, which hold a list under the same key.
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

    /**
     * Every field matches a key of the sample's data object by exact name. String fields such as
     * np_pic, np_video and np_book are stored as given, with no format check.
     */
    public static class DataBean {
        /**
         * npid : 6
         * np_name : 《钢铁是怎样炼成的》
         * np_pic : 11
         * np_tnum : 1/2
         * np_video : 22
         * np_book : 33
         * has_video : 1
         * has_voice : 1
         * has_book : 1
         * np_isindex : 1
         * np_c1 : 1
         * np_c2 : 1
         * np_c3 : 1
         * np_c4 : 1
         * videotime : 1522121443
         * voicetime : 1522121443
         * createtime : 1522121443
         * isVideo : 1
         * isBook : 1
         * np_voice : [{"npid":6,"np_name":"《钢铁是怎样炼成的》","np_pic":"11","np_tnum":"1/2","np_video":"22","np_book":"","has_video":1,"has_voice":1,"has_book":1,"np_isindex":1,"np_c1":1,"np_c2":1,"np_c3":1,"np_c4":1,"videotime":1522121443,"voicetime":1522121443,"createtime":1522121443,"isVoice":0,"np_voice":["33"]},{"npid":6,"np_name":"《钢铁是怎样炼成的》","np_pic":"11","np_tnum":"1/2","np_video":"22","np_book":"","has_video":1,"has_voice":1,"has_book":1,"np_isindex":1,"np_c1":1,"np_c2":1,"np_c3":1,"np_c4":1,"videotime":1522121443,"voicetime":1522121443,"createtime":1522121443,"isVoice":1,"np_voice":["44"]}]
         */

        private int npid;
        private String np_name;
        private String np_pic;
        /**
         * np_tnum is text, not a number; the sample value contains a slash.
         */
        private String np_tnum;
        private String np_video;
        private String np_book;
        /**
         * The has_ fields and np_c1 to np_c4 are ints, all 1 in the sample, not booleans, so
         * callers compare them as numbers.
         */
        private int has_video;
        private int has_voice;
        private int has_book;
        /**
         * np_isindex is also an int: 1 here, while the home list sample has 0.
         */
        private int np_isindex;
        private int np_c1;
        private int np_c2;
        private int np_c3;
        private int np_c4;
        /**
         * The three time fields are ints and equal in the sample; each sample value is below the
         * int maximum of 2147483647, so it fits without overflow.
         */
        private int videotime;
        private int voicetime;
        private int createtime;
        /**
         * The parent keeps isVideo and isBook, while isVoice appears only on each np_voice entry.
         */
        private int isVideo;
        private int isBook;
        /**
         * The key np_voice has a different shape at each level: here it is a list of NpVoiceBean
         * objects, while inside each entry it is a list of strings. The field stays null until it
         * is set.
         */
        private List<NpVoiceBean> np_voice;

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

        public String getNp_video() {
            return np_video;
        }

        public void setNp_video(String np_video) {
            this.np_video = np_video;
        }

        public String getNp_book() {
            return np_book;
        }

        public void setNp_book(String np_book) {
            this.np_book = np_book;
        }

        /**
         * Returns the flag as stored; nothing maps it to a boolean.
         */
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

        public int getNp_isindex() {
            return np_isindex;
        }

        public void setNp_isindex(int np_isindex) {
            this.np_isindex = np_isindex;
        }

        public int getNp_c1() {
            return np_c1;
        }

        public void setNp_c1(int np_c1) {
            this.np_c1 = np_c1;
        }

        public int getNp_c2() {
            return np_c2;
        }

        public void setNp_c2(int np_c2) {
            this.np_c2 = np_c2;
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

        /**
         * Returns the raw int, with no conversion to a date or time type.
         */
        public int getVideotime() {
            return videotime;
        }

        public void setVideotime(int videotime) {
            this.videotime = videotime;
        }

        public int getVoicetime() {
            return voicetime;
        }

        public void setVoicetime(int voicetime) {
            this.voicetime = voicetime;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        /**
         * isVideo on the parent is 1 in the sample, as is isBook.
         */
        public int getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public int getIsBook() {
            return isBook;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        /**
         * Returns the field itself, not a copy, so changes made through the returned list alter
         * this bean.
         */
        public List<NpVoiceBean> getNp_voice() {
            return np_voice;
        }

        /**
         * Stores the given list as is, so later changes the caller makes to that list show up
         * here.
         */
        public void setNp_voice(List<NpVoiceBean> np_voice) {
            this.np_voice = np_voice;
        }

        /**
         * One entry of the parent's np_voice list. In the sample, each entry repeats the parent's
         * npid, name and media fields, leaves np_book empty, and differs from its sibling only in
         * isVoice and its np_voice strings.
         */
        public static class NpVoiceBean {
            /**
             * npid : 6
             * np_name : 《钢铁是怎样炼成的》
             * np_pic : 11
             * np_tnum : 1/2
             * np_video : 22
             * np_book :
             * has_video : 1
             * has_voice : 1
             * has_book : 1
             * np_isindex : 1
             * np_c1 : 1
             * np_c2 : 1
             * np_c3 : 1
             * np_c4 : 1
             * videotime : 1522121443
             * voicetime : 1522121443
             * createtime : 1522121443
             * isVoice : 0
             * np_voice : ["33"]
             */

            private int npid;
            /**
             * np_name repeats the parent's title in each sample entry.
             */
            private String np_name;
            private String np_pic;
            private String np_tnum;
            private String np_video;
            /**
             * Declared as Object rather than String, so any value type under the key can be held;
             * the sample gives an empty string here, so callers need an instanceof check before
             * treating it as text.
             */
            private Object np_book;
            private int has_video;
            private int has_voice;
            private int has_book;
            private int np_isindex;
            private int np_c1;
            private int np_c2;
            private int np_c3;
            private int np_c4;
            /**
             * The time fields match the parent's in the sample and are ints like the parent's.
             */
            private int videotime;
            private int voicetime;
            private int createtime;
            /**
             * isVoice is the one flag that differs between the two sample entries: 0 in the first
             * and 1 in the second.
             */
            private int isVoice;
            /**
             * A list of strings, one item in each sample entry; it shares its key with the
             * parent's list of entries but not its type.
             */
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

            public String getNp_video() {
                return np_video;
            }

            public void setNp_video(String np_video) {
                this.np_video = np_video;
            }

            /**
             * Returns the raw Object; with the sample's empty value it would hold an empty String.
             */
            public Object getNp_book() {
                return np_book;
            }

            public void setNp_book(Object np_book) {
                this.np_book = np_book;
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

            public int getNp_isindex() {
                return np_isindex;
            }

            public void setNp_isindex(int np_isindex) {
                this.np_isindex = np_isindex;
            }

            public int getNp_c1() {
                return np_c1;
            }

            public void setNp_c1(int np_c1) {
                this.np_c1 = np_c1;
            }

            public int getNp_c2() {
                return np_c2;
            }

            public void setNp_c2(int np_c2) {
                this.np_c2 = np_c2;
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

            public int getVideotime() {
                return videotime;
            }

            public void setVideotime(int videotime) {
                this.videotime = videotime;
            }

            public int getVoicetime() {
                return voicetime;
            }

            public void setVoicetime(int voicetime) {
                this.voicetime = voicetime;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            /**
             * An int flag, compared as a number rather than tested as a boolean.
             */
            public int getIsVoice() {
                return isVoice;
            }

            public void setIsVoice(int isVoice) {
                this.isVoice = isVoice;
            }

            /**
             * Returns the stored list itself, or null if none was set.
             */
            public List<String> getNp_voice() {
                return np_voice;
            }

            public void setNp_voice(List<String> np_voice) {
                this.np_voice = np_voice;
            }
        }
    }
}
