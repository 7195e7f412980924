/*
 * Holds a message and a code; the code is a string here, unlike the int code in beans such as
 * BeanCircleJoin.
 */
package com.SolraVan.weishoot.bean;

public class BeanGuanzhu {
    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
