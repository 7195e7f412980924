/*
 * Holds only a code, kept as a String, so compare it as text.
 */
package com.SolraVan.weishoot.bean;

public class EditSuccessBean {
    private String code;

    public String getCode() {
        return code;
    }
}
