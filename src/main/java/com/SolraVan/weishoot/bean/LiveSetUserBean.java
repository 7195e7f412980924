/*
 * Holds only a list of users, each with a UCode, name, head URL and an int IsManager.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveSetUserBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int IsManager;
        private String HeadUrl;
        private String UCode;
        private String UserName;

        public int getIsManager() {
            return IsManager;
        }

        /**
         * IsManager is the only writable field, so its value can be changed on a user already in
         * the list.
         */
        public void setIsManager(int IsManager) {
            this.IsManager = IsManager;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getUCode() {
            return UCode;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
