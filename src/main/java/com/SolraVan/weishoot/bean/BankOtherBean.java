/*
 * Holds a result code and a list of photo entries with price, photo URL, codes and an int
 * isOnlyMoney flag; none of the fields has a setter.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankOtherBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String price;
        /**
         * An int here, while BankHotBean's PhotoListBean keeps the same value as a string.
         */
        private int isOnlyMoney;
        private String PhotoUrl;
        private String TCode;
        private String TType;

        public String getPrice() {
            return price;
        }

        public int getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public String getTCode() {
            return TCode;
        }

        public String getTType() {
            return TType;
        }
    }
}
