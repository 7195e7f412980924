/*
 * Holds a result code and a data object made of a photo list plus the photo count and total price,
 * both as strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankHotBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<PhotoListBean> photoList;
        private String PhotoCount;
        /**
         * Total kept as a string, not computed from the prices in photoList, so the two can
         * disagree.
         */
        private String TotalPrice;

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public String getPhotoCount() {
            return PhotoCount;
        }

        public String getTotalPrice() {
            return TotalPrice;
        }

        public static class PhotoListBean {
            private String price;
            /**
             * A string here, while BankDaKaBean and BankOtherBean keep isOnlyMoney as an int, so
             * comparisons must use string values.
             */
            private String isOnlyMoney;
            private String PhotoUrl;
            private String TCode;
            /**
             * Lower-case tType with the getter gettType, unlike TType in the sibling beans;
             * callers must use this spelling.
             */
            private String tType;

            public String getPrice() {
                return price;
            }

            public String getIsOnlyMoney() {
                return isOnlyMoney;
            }

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public String getTCode() {
                return TCode;
            }

            public String gettType() {
                return tType;
            }
        }
    }
}
