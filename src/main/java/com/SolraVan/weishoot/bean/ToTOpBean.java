/*
 * Carries one int where, fixed at construction because no setter exists.
 */
package com.SolraVan.weishoot.bean;

public class ToTOpBean {
    private int where;

    public ToTOpBean(int where) {
        this.where = where;
    }

    public int getWhere() {
        return where;
    }
}
