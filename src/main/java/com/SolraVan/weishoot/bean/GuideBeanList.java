/*
 * Holds only a list of entries, each with a title, an Ugcode and a ROW_NUMBER kept as a String.
 * Sorted as text, "10" comes before "9", so numeric ordering must parse first.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class GuideBeanList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ROW_NUMBER;
        private String Title;
        private String Ugcode;

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public String getTitle() {
            return Title;
        }

        public String getUgcode() {
            return Ugcode;
        }
    }
}
