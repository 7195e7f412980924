/*
 * Pairs an integer code with a list of DataBean entries, each holding two strings that can only be
 * read. Unassigned strings read null and the code reads 0.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanSearchPic {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String ImgName;
        private String TCode;

        public String getImgName() {
            return ImgName;
        }

        public String getTCode() {
            return TCode;
        }
    }
}
