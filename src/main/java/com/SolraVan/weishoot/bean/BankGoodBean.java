/*
 * Holds a result code, a message and a list of photo entries. Select is a boolean with both a
 * getter and a setter, kept apart from the read-only fields, so marks made on entries can be read
 * back later.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankGoodBean {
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
        private String price;
        /**
         * Starts as false; setSelect is the only method in this class that writes it.
         */
        private boolean Select;
        private int isCollect;
        private int isOnlyMoney;
        private String PCode;
        private String PhotoUrl;

        public String getPrice() {
            return price;
        }

        public boolean getSelect() {
            return Select;
        }

        public void setSelect(boolean Select) {
            this.Select = Select;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public String getPCode() {
            return PCode;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }
    }
}
