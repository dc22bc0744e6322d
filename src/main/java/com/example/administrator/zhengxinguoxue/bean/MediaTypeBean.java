/*
 * Holds the category list of one kind; each entry pairs the numeric id npcid with its display name
 * npc_name.
 */
package com.example.administrator.zhengxinguoxue.bean;

import java.util.List;

/**
 * The categories of one kind (GeneralCate/getSearch): {code, data:[{npcid, npc_name}]}.
 */
public class MediaTypeBean {
    /**
     * code has no getter; data stays null if the answer lacks the list.
     */
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int npcid;
        private String npc_name;

        public int getNpcid() {
            return npcid;
        }

        public String getNpc_name() {
            return npc_name;
        }
    }
}
