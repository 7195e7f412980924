/*
 * Holds an int code and a DataBean with text and url strings, all read-only and null until filled.
 */
package com.SolraVan.weishoot.bean;

public class ShareTitleBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
