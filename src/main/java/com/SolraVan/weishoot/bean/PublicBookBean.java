/*
 * Holds an int code and a DataBean with the PCId and MakeNum strings.
 */
package com.SolraVan.weishoot.bean;

public class PublicBookBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String PCId;
        /**
         * MakeNum is a String, so counting with it needs Integer.parseInt, which throws on null or
         * non-digit text.
         */
        private String MakeNum;

        public String getPCId() {
            return PCId;
        }

        public String getMakeNum() {
            return MakeNum;
        }
    }
}
