/*
 * Carries an int code, which reads 0 when unset, and a message string.
 */
package com.SolraVan.weishoot.bean;

public class BeanWxBind {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
