/*
 * Wraps a status code and one DataBean holding an id, two name strings, a creation time and a
 * video string, with getters and setters only and no validation.
 */
package com.example.administrator.zhengxinguoxue.bean;

public class HomeWorlPlayTeachVideoBean {

    private int code;
    /**
     * A single object rather than a list, unlike the list-based beans beside it. It is null until
     * setData runs, so a chain such as getData().getSpbf_video() needs a null check first.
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
     * Unlike HomeTypeBean, neither this class nor its outer class implements Serializable.
     */
    public static class DataBean {

        private int spbfid;
        private String spbf_name;
        private String spbf_aname;
        private int createtime;
        private String spbf_video;

        public int getSpbfid() {
            return spbfid;
        }

        public void setSpbfid(int spbfid) {
            this.spbfid = spbfid;
        }

        public String getSpbf_name() {
            return spbf_name;
        }

        public void setSpbf_name(String spbf_name) {
            this.spbf_name = spbf_name;
        }

        public String getSpbf_aname() {
            return spbf_aname;
        }

        public void setSpbf_aname(String spbf_aname) {
            this.spbf_aname = spbf_aname;
        }

        public String getSpbf_video() {
            return spbf_video;
        }

        public void setSpbf_video(String spbf_video) {
            this.spbf_video = spbf_video;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }
    }
}
