/*
 * Holds a result code and a data object that carries a single url string.
 */
package com.SolraVan.weishoot.bean;

public class AuthorizationBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
