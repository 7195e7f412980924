/*
 * Holds an int code and a list of DataBean entries, each carrying a single Name string read
 * through getName.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class SubmitBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String Name;

        public String getName() {
            return Name;
        }
    }
}
