/*
 * Models a list of search entries with an int code. Each entry has a type, a KeyWord and a
 * HotPoint. HotPoint is a String, so ordering entries by it needs parsing first; as text, "10"
 * sorts before "9".
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class NewSearchHotBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String type;
        private String KeyWord;
        private String HotPoint;

        public String getType() {
            return type;
        }

        public String getKeyWord() {
            return KeyWord;
        }

        public String getHotPoint() {
            return HotPoint;
        }
    }
}
