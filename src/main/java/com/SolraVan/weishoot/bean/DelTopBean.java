/*
 * Wraps a code and a message with a payload whose only field, IntegralCount, is a String, so
 * callers must parse it before using it as a number.
 */
package com.SolraVan.weishoot.bean;

public class DelTopBean {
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
        private String IntegralCount;

        public String getIntegralCount() {
            return IntegralCount;
        }
    }
}
