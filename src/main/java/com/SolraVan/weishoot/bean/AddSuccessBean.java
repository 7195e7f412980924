/*
 * Holds only the integer code of a response.
 */
package com.SolraVan.weishoot.bean;

public class AddSuccessBean {
    private int code;

    public int getCode() {
        return code;
    }
}
