/*
 * Reply with an int code, a message and a data object holding only the string VId.
 */
package com.SolraVan.weishoot.bean;

public class VideoSuccessBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String VId;

        public String getVId() {
            return VId;
        }
    }
}
