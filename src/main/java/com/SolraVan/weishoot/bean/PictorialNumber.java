/*
 * Holds a code and a msg plus a DataBean whose single int UseableNum is exposed read-only and
 * defaults to 0.
 */
package com.SolraVan.weishoot.bean;

public class PictorialNumber {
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
        private int UseableNum;

        public int getUseableNum() {
            return UseableNum;
        }
    }
}
