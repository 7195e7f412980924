/*
 * Holds a code, a msg and a list of DataBean entries, each with a single Name string, and every
 * getter is read-only.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class TopicTagBean {
    private List<DataBean> data;
    private int code;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String Name;

        public String getName() {
            return Name;
        }
    }
}
