/*
 * Holds a status code and one detailed item whose sp_voice field is a list of SpVoiceBean entries.
 * Each SpVoiceBean repeats almost the same fields as its parent but keeps sp_voice as a single
 * string, so the detail item heads a list of sibling items of nearly the same shape. Every member
 * is a field with a getter and setter; nothing is computed, checked or copied, and getters return
 * the stored references as they are. Several fields are typed Object, so callers receive whatever
 * value was set and must test its type before use.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

public class JiangTangDetailBean {

    private int code;
    /**
     * Null until setData runs, so callers must check it before reading any nested field.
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

        private int spid;
        /**
         * Declared Object, while JiangTangBean.DataBean keeps spcid as an int. Code moving a value
         * between the two has to test and convert it, and a null is possible here where the int
         * version would read 0.
         */
        private Object spcid;
        private String sp_name;
        private String sp_pic;
        private String sp_video;
        private String sp_book;
        /**
         * has_video, has_voice and has_book sit beside isVideo, isVoice and isBook. The class
         * keeps the two sets apart and ties neither to the other or to the media strings, so which
         * pair a caller reads decides the outcome.
         */
        private int has_video;
        private int has_voice;
        private int has_book;
        /**
         * videotime and voicetime are ints here but Object in SpVoiceBean, so the same quantity
         * arrives with a different Java type depending on which level of the structure it is read
         * from.
         */
        private int videotime;
        private int voicetime;
        /**
         * sp_c1 to sp_c4 are four separate ints with no array behind them. Adding a fifth means a
         * new field and accessor pair here, and again in SpVoiceBean if the nested items are to
         * carry it too.
         */
        private int sp_c1;
        private int sp_c2;
        private int sp_c3;
        private int sp_c4;
        private int createtime;
        private int isVideo;
        private int isVoice;
        private int isBook;
        /**
         * Named like the string field in SpVoiceBean but holding a list of SpVoiceBean objects.
         * getSp_voice returns this list itself, so edits by callers change the bean, and it is
         * null rather than empty when never set.
         */
        private List<SpVoiceBean> sp_voice;

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public Object getSpcid() {
            return spcid;
        }

        public void setSpcid(Object spcid) {
            this.spcid = spcid;
        }

        public String getSp_name() {
            return sp_name;
        }

        public void setSp_name(String sp_name) {
            this.sp_name = sp_name;
        }

        public String getSp_pic() {
            return sp_pic;
        }

        public void setSp_pic(String sp_pic) {
            this.sp_pic = sp_pic;
        }

        public String getSp_video() {
            return sp_video;
        }

        public void setSp_video(String sp_video) {
            this.sp_video = sp_video;
        }

        public String getSp_book() {
            return sp_book;
        }

        public void setSp_book(String sp_book) {
            this.sp_book = sp_book;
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

        public int getSp_c1() {
            return sp_c1;
        }

        public void setSp_c1(int sp_c1) {
            this.sp_c1 = sp_c1;
        }

        public int getSp_c2() {
            return sp_c2;
        }

        public void setSp_c2(int sp_c2) {
            this.sp_c2 = sp_c2;
        }

        public int getSp_c3() {
            return sp_c3;
        }

        public void setSp_c3(int sp_c3) {
            this.sp_c3 = sp_c3;
        }

        public int getSp_c4() {
            return sp_c4;
        }

        public void setSp_c4(int sp_c4) {
            this.sp_c4 = sp_c4;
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

        public int getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public int getIsVoice() {
            return isVoice;
        }

        public void setIsVoice(int isVoice) {
            this.isVoice = isVoice;
        }

        public int getIsBook() {
            return isBook;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        public List<SpVoiceBean> getSp_voice() {
            return sp_voice;
        }

        public void setSp_voice(List<SpVoiceBean> sp_voice) {
            this.sp_voice = sp_voice;
        }

        /**
         * Nested item type with the parent's fields minus the list. Here sp_voice is a single
         * string, and spcid, videotime and voicetime are all Object. It holds no list of its own,
         * so nesting stops at one level.
         */
        public static class SpVoiceBean {

            private int spid;
            /**
             * Object-typed like the parent's spcid, so a number, a string or null may be stored.
             * Callers must check with instanceof before casting, or a ClassCastException follows.
             */
            private Object spcid;
            private String sp_name;
            private String sp_pic;
            private String sp_video;
            private String sp_voice;
            private String sp_book;
            private int has_video;
            private int has_voice;
            private int has_book;
            /**
             * Unlike the parent's int videotime, these fields accept any object. Reading them as
             * numbers needs a type test, and an unset value is null, not 0.
             */
            private Object videotime;
            private Object voicetime;
            private int sp_c1;
            private int sp_c2;
            private int sp_c3;
            private int sp_c4;
            private int createtime;
            /**
             * isVideo, isVoice and isBook mirror the parent's ints of the same names. The class
             * links them neither to has_video and its siblings nor to the media strings.
             */
            private int isVideo;
            private int isVoice;
            private int isBook;

            public int getSpid() {
                return spid;
            }

            public void setSpid(int spid) {
                this.spid = spid;
            }

            public Object getSpcid() {
                return spcid;
            }

            public void setSpcid(Object spcid) {
                this.spcid = spcid;
            }

            public String getSp_name() {
                return sp_name;
            }

            public void setSp_name(String sp_name) {
                this.sp_name = sp_name;
            }

            public String getSp_pic() {
                return sp_pic;
            }

            public void setSp_pic(String sp_pic) {
                this.sp_pic = sp_pic;
            }

            public String getSp_video() {
                return sp_video;
            }

            public void setSp_video(String sp_video) {
                this.sp_video = sp_video;
            }

            public String getSp_voice() {
                return sp_voice;
            }

            public void setSp_voice(String sp_voice) {
                this.sp_voice = sp_voice;
            }

            public String getSp_book() {
                return sp_book;
            }

            public void setSp_book(String sp_book) {
                this.sp_book = sp_book;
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

            public int getSp_c1() {
                return sp_c1;
            }

            public void setSp_c1(int sp_c1) {
                this.sp_c1 = sp_c1;
            }

            public int getSp_c2() {
                return sp_c2;
            }

            public void setSp_c2(int sp_c2) {
                this.sp_c2 = sp_c2;
            }

            public int getSp_c3() {
                return sp_c3;
            }

            public void setSp_c3(int sp_c3) {
                this.sp_c3 = sp_c3;
            }

            public int getSp_c4() {
                return sp_c4;
            }

            public void setSp_c4(int sp_c4) {
                this.sp_c4 = sp_c4;
            }

            /**
             * Returns the stored Object as is, with no conversion to a number.
             */
            public Object getVideotime() {
                return videotime;
            }

            public void setVideotime(Object videotime) {
                this.videotime = videotime;
            }

            public Object getVoicetime() {
                return voicetime;
            }

            public void setVoicetime(Object voicetime) {
                this.voicetime = voicetime;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public int getIsVideo() {
                return isVideo;
            }

            public void setIsVideo(int isVideo) {
                this.isVideo = isVideo;
            }

            public int getIsVoice() {
                return isVoice;
            }

            public void setIsVoice(int isVoice) {
                this.isVoice = isVoice;
            }

            public int getIsBook() {
                return isBook;
            }

            public void setIsBook(int isBook) {
                this.isBook = isBook;
            }
        }
    }
}
