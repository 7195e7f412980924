/*
 * Wraps a message, an integer code and a list of DataBean entries. Each entry carries one int flag
 * and four strings. Every value is read through a getter, and no method here changes one.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanSearchCircle {
    private String msg;
    private int code;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the list reference itself, so a caller that edits it changes this object's contents.
     * Returns null, not an empty list, when no list was assigned.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * IsJoin is an int, unlike the strings beside it, so an unset value reads 0 rather than
         * null.
         */
        private int IsJoin;
        private String CCode;
        private String ICoin;
        private String Introduction;
        private String Name;

        public int getIsJoin() {
            return IsJoin;
        }

        public String getCCode() {
            return CCode;
        }

        public String getICoin() {
            return ICoin;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public String getName() {
            return Name;
        }
    }
}
