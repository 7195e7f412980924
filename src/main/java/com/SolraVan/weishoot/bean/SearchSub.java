/*
 * Declares an empty outer class and an empty nested DataBean.
 */
package com.SolraVan.weishoot.bean;

public class SearchSub {

    public static class DataBean {
    }
}
