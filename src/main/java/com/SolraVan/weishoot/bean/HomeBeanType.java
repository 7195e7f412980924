/*
 * Holds an int code and a list of entries, each with an image URL, a TCode and a TType. All three
 * are text and have only getters.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class HomeBeanType {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String ImgUrl;
        private String TCode;
        private String TType;

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getTCode() {
            return TCode;
        }

        public String getTType() {
            return TType;
        }
    }
}
