/*
 * Holds a single int code that defaults to 0.
 */
package com.SolraVan.weishoot.bean;

public class SuccessBean {
    private int code;

    public int getCode() {
        return code;
    }
}
