/*
 * Reply reduced to a single int code and nothing else.
 */
package com.SolraVan.weishoot.bean;

public class ZhuanBean {
    private int code;

    public int getCode() {
        return code;
    }
}
