/*
 * Holds a list of DataBean entries, each with string fields and an int IsJoin, which is the only
 * field with a setter.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class SearchCircleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CCode;
        /**
         * ICoin and TotalMember are Strings, so numeric use needs parsing, which throws on null or
         * non-numeric text.
         */
        private String ICoin;
        private String Introduction;
        private int IsJoin;
        private String Key;
        private String Name;
        private String TotalMember;

        public String getCCode() {
            return CCode;
        }

        public String getICoin() {
            return ICoin;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public int getIsJoin() {
            return IsJoin;
        }

        /**
         * Lets IsJoin change on the stored entry. It reads 0 before any value is set.
         */
        public void setIsJoin(int IsJoin) {
            this.IsJoin = IsJoin;
        }

        public String getKey() {
            return Key;
        }

        public String getName() {
            return Name;
        }

        public String getTotalMember() {
            return TotalMember;
        }
    }
}
