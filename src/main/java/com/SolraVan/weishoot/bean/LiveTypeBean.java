/*
 * Holds an int code and a list of entries, each pairing a TagName with an id. Both are text and
 * have only getters.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveTypeBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String TagName;
        private String id;

        public String getTagName() {
            return TagName;
        }

        public String getId() {
            return id;
        }
    }
}
