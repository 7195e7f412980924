/*
 * Holds only an int code and a msg string, both read-only.
 */
package com.SolraVan.weishoot.bean;

public class SubBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
