/*
 * Holds only the message text of a response; there is no code field.
 */
package com.SolraVan.weishoot.bean;

public class BeanCircleExit {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
