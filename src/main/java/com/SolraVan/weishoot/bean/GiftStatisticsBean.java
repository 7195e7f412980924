/*
 * Holds an int code, a message and a list of entries. Each entry pairs a user's name and head URL
 * with a PreIcon, a PreName, a count and a total price.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class GiftStatisticsBean {
    private List<DataBean> data;
    private int code;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        /**
         * TotalPrice and count arrive as Strings, so any sum or sort by value must parse them
         * first, and that parse fails on non-numeric text.
         */
        private String TotalPrice;
        private String count;
        private String HeadUrl;
        private String PreIcon;
        private String PreName;
        private String UserName;

        public String getTotalPrice() {
            return TotalPrice;
        }

        public String getCount() {
            return count;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getPreIcon() {
            return PreIcon;
        }

        public String getPreName() {
            return PreName;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
