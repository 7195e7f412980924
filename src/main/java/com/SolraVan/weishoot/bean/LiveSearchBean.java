/*
 * Holds an int code and a payload whose list reuses LiveIListBean.DataBean, so its entries share
 * that type and its accessors.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveSearchBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<LiveIListBean.DataBean> DataList;

        public List<LiveIListBean.DataBean> getDataList() {
            return DataList;
        }
    }
}
