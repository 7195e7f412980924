/*
 * Holds a list of entries, each only a nickname and UCode; there is no result code field.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanGoodsList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String NickName;
        private String UCode;

        public String getNickName() {
            return NickName;
        }

        public String getUCode() {
            return UCode;
        }
    }
}
