/*
 * Models a list of DataBean entries, each with CCode, CName and ICoin, all Strings. code is a
 * String here, so a status check must use equals, not ==.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MyCircleBean {
    private List<DataBean> data;
    private String code;

    public List<DataBean> getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {
        private String CCode;
        private String CName;
        private String ICoin;

        public String getCCode() {
            return CCode;
        }

        public String getCName() {
            return CName;
        }

        public String getICoin() {
            return ICoin;
        }
    }
}
