/*
 * Holds a string result code and a list of entries with code, name, introduction, coin and
 * recommend fields. Exists and MStatus have setters, so they are the values the code here can
 * change after the object is built; the other fields are read-only. ArtHomeBean reuses this entry
 * type for both of its lists.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanJPCircle {
    private List<DataBean> data;
    /**
     * A string code, unlike the int code in beans such as BankBean, so checks must compare strings
     * with equals.
     */
    private String code;

    public List<DataBean> getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {
        private String CCode;
        private String CName;
        /**
         * Writable through setExists, unlike the neighbouring fields; still a string, so any flag
         * values are compared as text.
         */
        private String Exists;
        private String MStatus;
        private String ICoin;
        private String Introduction;
        private String IsRecommend;

        public String getCCode() {
            return CCode;
        }

        public String getCName() {
            return CName;
        }

        public String getExists() {
            return Exists;
        }

        public void setExists(String Exists) {
            this.Exists = Exists;
        }

        public String getMStatus() {
            return MStatus;
        }

        public void setMStatus(String MStatus) {
            this.MStatus = MStatus;
        }

        public String getICoin() {
            return ICoin;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }
    }
}
