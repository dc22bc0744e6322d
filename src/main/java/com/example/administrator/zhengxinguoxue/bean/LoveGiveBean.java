/*
 * Holds the love-gift package answer as one data object with a price and three purchase texts; it
 * has only getters, so the fields are filled from the JSON keys they are named after.
 */
package com.example.administrator.zhengxinguoxue.bean;

/**
 * Price and texts of the love-gift package (npackage/getpackagecinfo). The price is a whole number
 * of yuan.
 */
public class LoveGiveBean {
    /**
     * Null when the answer has no data object, so check it before reading the price.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Unset, the price reads as 0 yuan.
         */
        private int package_c_price;
        private String package_c_buy_text1;
        private String package_c_buy_text2;
        private String package_c_buy_text3;

        public int getPackage_c_price() {
            return package_c_price;
        }

        public String getPackage_c_buy_text1() {
            return package_c_buy_text1;
        }

        public String getPackage_c_buy_text2() {
            return package_c_buy_text2;
        }

        public String getPackage_c_buy_text3() {
            return package_c_buy_text3;
        }
    }
}
