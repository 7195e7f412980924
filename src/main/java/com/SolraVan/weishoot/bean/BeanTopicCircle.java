/*
 * Wraps a list of DataBean entries, each pairing a name string with a code string. Both can only
 * be read and are null until assigned.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanTopicCircle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CName;
        private String CTCode;

        public String getCName() {
            return CName;
        }

        public String getCTCode() {
            return CTCode;
        }
    }
}
