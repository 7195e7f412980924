/*
 * Wraps a single TCode string, set at construction and replaceable through setTCode.
 */
package com.SolraVan.weishoot.bean;

public class FreshBean {

    private String TCode;

    public FreshBean(String tCode) {
        TCode = tCode;
    }

    public String getTCode() {
        return TCode;
    }

    public void setTCode(String tCode) {
        TCode = tCode;
    }
}
