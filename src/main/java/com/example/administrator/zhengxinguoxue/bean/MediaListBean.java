package com.example.administrator.zhengxinguoxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The items of one category (GeneralCate/getList): {code, data:[{npid, np_name, np_pic, plays,
 * comments}]}. Serializable: the list goes whole to BookDetailActivity as an extra.
 */
public class MediaListBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int npid;
        private String np_name;
        private String np_pic;
        private int plays;
        private int comments;

        public int getNpid() {
            return npid;
        }

        public String getNp_name() {
            return np_name;
        }

        public String getNp_pic() {
            return np_pic;
        }

        public int getPlays() {
            return plays;
        }

        public int getComments() {
            return comments;
        }
    }
}
