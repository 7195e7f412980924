/*
 * Carries one message string that can only be read; it is null until assigned.
 */
package com.SolraVan.weishoot.bean;

public class BeanSendYZM {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
