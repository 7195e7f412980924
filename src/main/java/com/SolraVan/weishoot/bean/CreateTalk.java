/*
 * Holds an int code and a nested payload whose only field, TTCode, is read through
 * getData().getTTCode().
 */
package com.SolraVan.weishoot.bean;

public class CreateTalk {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String TTCode;

        public String getTTCode() {
            return TTCode;
        }
    }
}
