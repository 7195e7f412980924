/*
 * Reply reduced to an int code, which is 0 when unset.
 */
package com.SolraVan.weishoot.bean;

public class VisitBean {
    private int code;

    public int getCode() {
        return code;
    }
}
