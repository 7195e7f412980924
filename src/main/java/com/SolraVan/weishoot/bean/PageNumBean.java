/*
 * Models an int Min and Max pair under data, with an int code. Nothing here checks that Min is not
 * above Max.
 */
package com.SolraVan.weishoot.bean;

public class PageNumBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private int Max;
        private int Min;

        public int getMax() {
            return Max;
        }

        public int getMin() {
            return Min;
        }
    }
}
