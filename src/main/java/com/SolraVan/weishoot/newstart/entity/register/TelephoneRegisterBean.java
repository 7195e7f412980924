/*
 * Read-only result of a phone registration: a numeric code and a message.
 */
package com.SolraVan.weishoot.newstart.entity.register;

public class TelephoneRegisterBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
