package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanSearchPic {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
    }
}
