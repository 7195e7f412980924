/*
 * Pairs an int code with one DataBean holding an int num. Both read 0 when unset, and a missing
 * DataBean makes getData return null.
 */
package com.SolraVan.weishoot.bean;

public class CheckCountBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
