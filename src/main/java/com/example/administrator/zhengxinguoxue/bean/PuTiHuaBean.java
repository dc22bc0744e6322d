package com.example.administrator.zhengxinguoxue.bean;

/**
 * The user's flower (菩提花) tasks, users/upointall: regPoint and sitePoint are 1 once done,
 * inventPoint and playPoint the flowers earned by inviting and by watching.
 */
public class PuTiHuaBean {

    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int regPoint;
        private int sitePoint;
        private int inventPoint;
        private int playPoint;

        public int getRegPoint() {
            return regPoint;
        }

        public int getSitePoint() {
            return sitePoint;
        }

        public int getInventPoint() {
            return inventPoint;
        }

        public int getPlayPoint() {
            return playPoint;
        }
    }
}
