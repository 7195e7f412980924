/*
 * Holds a list of members, each reduced to a UCode, so a caller can check whether a given UCode is
 * in the list.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanCirclemember {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String UCode;

        public String getUCode() {
            return UCode;
        }
    }
}
