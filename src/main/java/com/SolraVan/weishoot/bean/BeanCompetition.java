/*
 * Holds a result code and a list of entries, each with an id, a name and an isTop value.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanCompetition {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String CId;
        private String CampName;
        /**
         * The only field with a setter, so it is the one value the code here can change after the
         * object is built; it stays a string.
         */
        private String isTop;

        public String getCId() {
            return CId;
        }

        public String getCampName() {
            return CampName;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }
    }
}
