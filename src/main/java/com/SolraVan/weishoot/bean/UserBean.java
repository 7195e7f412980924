/*
 * Reply with a message, an int code and a data object holding a nickname and a head image string.
 */
package com.SolraVan.weishoot.bean;

public class UserBean {
    private String msg;
    /**
     * code is a primitive int, so it reads 0 when the reply leaves it out.
     */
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
        private String NickName;
        private String UserHead;

        public String getNickName() {
            return NickName;
        }

        public String getUserHead() {
            return UserHead;
        }
    }
}
