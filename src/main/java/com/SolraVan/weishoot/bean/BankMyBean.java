/*
 * Holds a result code and one user summary: head image URL, name, UCode and a total price.
 */
package com.SolraVan.weishoot.bean;

public class BankMyBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String HeadUrl;
        /**
         * Total price is a string and must be parsed before arithmetic.
         */
        private String TotalPrice;
        private String UCode;
        private String UserName;

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getTotalPrice() {
            return TotalPrice;
        }

        public String getUCode() {
            return UCode;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
