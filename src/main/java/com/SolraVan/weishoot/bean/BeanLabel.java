/*
 * Holds a list of tags, each with a name, a coin value and an id, plus a Select flag.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanLabel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String TCName;
        private String ICoin;
        private String TId;
        /**
         * Defaults to false; setSelect is the only method in this class that writes it.
         */
        private boolean Select;

        public String getTCName() {
            return TCName;
        }

        public String getICoin() {
            return ICoin;
        }

        public String getTId() {
            return TId;
        }

        public boolean getSelect() {
            return Select;
        }

        public void setSelect(boolean Select) {
            this.Select = Select;
        }
    }
}
