/*
 * Holds an int code and a DataBean with the Describe and ImgUrl strings.
 */
package com.SolraVan.weishoot.bean;

public class ShareAdsBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String Describe;
        private String ImgUrl;

        public String getDescribe() {
            return Describe;
        }

        /**
         * Describe is the only settable field, so its text can be replaced on the held instance
         * while ImgUrl keeps the value it was filled with.
         */
        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getImgUrl() {
            return ImgUrl;
        }
    }
}
