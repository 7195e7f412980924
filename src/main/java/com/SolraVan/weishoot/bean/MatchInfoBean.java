package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * Holds a list of DataBean entries that declare no members, so only their count is readable.
 */
public class MatchInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
