/*
 * Reply with an int code, a message and a data object that holds two strings, url and Path.
 */
package com.SolraVan.weishoot.bean;

public class VideoCoverBean {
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
        private String url;
        private String Path;

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return Path;
        }
    }
}
