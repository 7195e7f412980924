package com.SolraVan.weishoot.bean;

public class NewSearchhHotCircleBean {
    private String data;
    private int code;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
