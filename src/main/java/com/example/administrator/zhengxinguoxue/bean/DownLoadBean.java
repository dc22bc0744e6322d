/*
 * Holds the name and path of each file found, and getData returns whatever list was set, which may
 * be null.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The files found in a download folder, {"data":[{"name","path"}]}.
 */
public class DownLoadBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String path;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
