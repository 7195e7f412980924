/*
 * Wraps an int code and a DataBean holding one text string, and getText returns null until text is
 * filled.
 */
package com.SolraVan.weishoot.bean;

public class ServiceText {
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

        public String getText() {
            return text;
        }
    }
}
