package com.example.administrator.zhengxinguoxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of one album category (GeneralCate/getPicList): {code, data:{list:[{tuid, tucid,
 * tu_name, tu_path, createtime, tuColl}]}}; tuColl 1 = collected by the user. Serializable, with
 * its parts: the whole bean goes to ImageDetailAcivity as an extra.
 */
public class ImageTypeBean implements Serializable {
    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int tuid;
            private int tucid;
            private String tu_name;
            private String tu_path;
            private int createtime;
            private int tuColl;

            public int getTuid() {
                return tuid;
            }

            public int getTucid() {
                return tucid;
            }

            public String getTu_name() {
                return tu_name;
            }

            public String getTu_path() {
                return tu_path;
            }

            public int getCreatetime() {
                return createtime;
            }

            public int getTuColl() {
                return tuColl;
            }

            public void setTuColl(int tuColl) {
                this.tuColl = tuColl;
            }
        }
    }
}
