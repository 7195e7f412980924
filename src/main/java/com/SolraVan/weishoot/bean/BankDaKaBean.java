/*
 * Holds a result code and a list of photo entries. Each entry carries a price, the uploader's name
 * and head image, the photo URL, codes and two int flags. isCollect is the only field with a
 * setter, so it is the only value the code here can change after the object is built.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankDaKaBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        /**
         * An int here, while the isCollect toggled in Tab1AdapterCollectCallback is a string, so
         * the two cannot be handled by the same toggle code.
         */
        private int isCollect;
        private String price;
        private String HeadUrl;
        /**
         * Kept as an int; BankHotBean's PhotoListBean holds the same name as a string.
         */
        private int isOnlyMoney;
        private String PCode;
        private String UserName;
        private String PhotoUrl;
        private String TCode;
        private String TType;

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getPrice() {
            return price;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public int getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public String getPCode() {
            return PCode;
        }

        public String getUserName() {
            return UserName;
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
