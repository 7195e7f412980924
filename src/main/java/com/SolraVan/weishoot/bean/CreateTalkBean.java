/*
 * Wraps an int code, a text message and one nested payload carrying a talk code and a talk title.
 * No setters exist, so nothing outside the class can change these fields.
 */
package com.SolraVan.weishoot.bean;

public class CreateTalkBean {
    private DataBean data;
    private String msg;
    private int code;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String talkCode;
        private String talkTitle;

        public String getTalkCode() {
            return talkCode;
        }

        public String getTalkTitle() {
            return talkTitle;
        }
    }
}
