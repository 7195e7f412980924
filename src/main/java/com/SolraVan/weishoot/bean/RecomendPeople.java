/*
 * Holds an int code and a list of DataBean entries, each with five read-only strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class RecomendPeople {
    /**
     * The list is returned as stored, so a null list must be checked before iterating, while an
     * empty list simply yields no entries.
     */
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String Intro;
        /**
         * IsFamous is a String, not an int or boolean, so tests on it compare text.
         */
        private String IsFamous;
        private String NickName;
        private String UCode;
        private String UserHead;

        public String getIntro() {
            return Intro;
        }

        public String getIsFamous() {
            return IsFamous;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUCode() {
            return UCode;
        }

        public String getUserHead() {
            return UserHead;
        }
    }
}
