/*
 * Holds two lists of BeanJPCircle.DataBean entries, Famous and recommend, under one data object.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class ArtHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reuses the entry type from BeanJPCircle, so both lists have exactly that class's fields.
         */
        private List<BeanJPCircle.DataBean> Famous;
        private List<BeanJPCircle.DataBean> recommend;

        public List<BeanJPCircle.DataBean> getFamous() {
            return Famous;
        }

        public List<BeanJPCircle.DataBean> getRecommend() {
            return recommend;
        }
    }
}
