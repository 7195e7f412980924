/*
 * Holds msg, code and a DataBean whose boolean result is read through isResult and defaults to
 * false.
 */
package com.SolraVan.weishoot.bean;

public class SubTalkBean {
    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
