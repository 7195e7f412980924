/*
 * Wraps an int code and a DataBean whose PhotoNum int stays 0 unless filled from outside the
 * class, and data itself may be null.
 */
package com.SolraVan.weishoot.bean;

public class PicNumBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private int PhotoNum;

        public int getPhotoNum() {
            return PhotoNum;
        }
    }
}
