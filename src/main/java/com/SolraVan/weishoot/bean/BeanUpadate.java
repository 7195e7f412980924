/*
 * Carries a message and a code, both as strings that can only be read.
 */
package com.SolraVan.weishoot.bean;

public class BeanUpadate {
    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
