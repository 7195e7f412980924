/*
 * Holds a String code, a msg and a DataBean with one SCode string.
 */
package com.SolraVan.weishoot.bean;

public class PublicSuccessBean {
    /**
     * code is a String here, so compare it with equals rather than ==, because == tests
     * references.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String SCode;

        public String getSCode() {
            return SCode;
        }
    }
}
