/*
 * Wraps a single url string inside DataBean, and getData returns null if data was never filled.
 */
package com.SolraVan.weishoot.bean;

public class PublicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
