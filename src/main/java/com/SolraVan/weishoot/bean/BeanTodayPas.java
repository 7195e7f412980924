/*
 * Wraps a list of DataBean entries, each bundling seven strings that can only be read: a flag,
 * four code strings, a nickname and a user head value.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanTodayPas {
    private List<DataBean> data;

    /**
     * Returns null, not an empty list, when no list was assigned, so check the result before
     * iterating it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * IsGood is stored as a string rather than a boolean, so its value must be compared as
         * text.
         */
        private String IsGood;
        private String ImgCode;
        private String NickName;
        private String PCode;
        private String TCode;
        private String UCode;
        private String UserHead;

        public String getIsGood() {
            return IsGood;
        }

        public String getImgCode() {
            return ImgCode;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPCode() {
            return PCode;
        }

        public String getTCode() {
            return TCode;
        }

        public String getUCode() {
            return UCode;
        }

        public String getUserHead() {
            return UserHead;
        }
    }
}
