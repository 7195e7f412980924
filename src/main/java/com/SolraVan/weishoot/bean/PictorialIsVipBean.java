/*
 * Carries a code, a msg and a DataBean with an int IsAvailable flag and an EndDate string. All of
 * them are read-only and default to 0 or null.
 */
package com.SolraVan.weishoot.bean;

public class PictorialIsVipBean {
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int IsAvailable;
        private String EndDate;

        public int getIsAvailable() {
            return IsAvailable;
        }

        public String getEndDate() {
            return EndDate;
        }
    }
}
