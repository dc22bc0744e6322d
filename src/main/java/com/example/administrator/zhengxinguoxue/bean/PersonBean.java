/*
 * Holds a numeric status code together with one nested record of per-user values, all kept as
 * plain fields behind getters and setters. Nothing here validates, converts or derives a value:
 * each setter stores what it is given and each getter returns it unchanged, so an int field that
 * was never set reads as 0 and an object field reads as null.
 */
package com.example.administrator.zhengxinguoxue.bean;

public class PersonBean {

    private int code;
    /**
     * This is a single nested record rather than a list. getData returns the same instance that
     * was stored, so changes made through it are seen by every holder of this bean.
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
     * This is a static nested class, so it can be created on its own without an outer PersonBean
     * instance.
     */
    public static class DataBean {

        private int uid;
        private String uname;
        private String upic;
        /**
         * Typed as Object, unlike the String fields around it, so it holds whatever value was
         * assigned. Callers must check its runtime type and null before casting it to a String or
         * number.
         */
        private Object uphone;
        private String gender;
        private int upoint;
        /**
         * Kept as an int rather than a boolean, so any int is accepted and the code that reads it
         * decides which values count.
         */
        private int isban;
        private String loginip;
        private int createtime;
        /**
         * adrid and the adr_ fields sit in the same record as the user fields, so one DataBean
         * carries both groups. Each is set independently, and nothing here ties adrid to the other
         * adr_ values.
         */
        private int adrid;
        private String adr_name;
        private String adr_phone;
        private String adr_province;
        private String adr_city;
        private String adr_area;
        private String adr_info;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUpic() {
            return upic;
        }

        public void setUpic(String upic) {
            this.upic = upic;
        }

        public Object getUphone() {
            return uphone;
        }

        public void setUphone(Object uphone) {
            this.uphone = uphone;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getUpoint() {
            return upoint;
        }

        public void setUpoint(int upoint) {
            this.upoint = upoint;
        }

        public int getIsban() {
            return isban;
        }

        public void setIsban(int isban) {
            this.isban = isban;
        }

        public String getLoginip() {
            return loginip;
        }

        public void setLoginip(String loginip) {
            this.loginip = loginip;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getAdrid() {
            return adrid;
        }

        public void setAdrid(int adrid) {
            this.adrid = adrid;
        }

        public String getAdr_name() {
            return adr_name;
        }

        public void setAdr_name(String adr_name) {
            this.adr_name = adr_name;
        }

        public String getAdr_phone() {
            return adr_phone;
        }

        public void setAdr_phone(String adr_phone) {
            this.adr_phone = adr_phone;
        }

        public String getAdr_province() {
            return adr_province;
        }

        public void setAdr_province(String adr_province) {
            this.adr_province = adr_province;
        }

        public String getAdr_city() {
            return adr_city;
        }

        public void setAdr_city(String adr_city) {
            this.adr_city = adr_city;
        }

        public String getAdr_area() {
            return adr_area;
        }

        public void setAdr_area(String adr_area) {
            this.adr_area = adr_area;
        }

        public String getAdr_info() {
            return adr_info;
        }

        public void setAdr_info(String adr_info) {
            this.adr_info = adr_info;
        }
    }
}
