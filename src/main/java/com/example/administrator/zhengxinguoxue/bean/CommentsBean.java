/*
 * Holds a page of comment rows and the page count. Each row's setLikes lets DialogEvaluateAdapter
 * store the count returned by a like, so the next bind shows it.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * One page of comments on an item (GeneralCate/getComments): the rows and the number of pages.
 */
public class CommentsBean {
    private List<DataBean> data;
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private int cid;
        private String uname;
        private String upic;
        private String content;
        private int likes;
        private int createtime;

        /**
         * cid is the id that is sent as the cid parameter when a comment is liked.
         */
        public int getCid() {
            return cid;
        }

        public String getUname() {
            return uname;
        }

        public String getUpic() {
            return upic;
        }

        public String getContent() {
            return content;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
