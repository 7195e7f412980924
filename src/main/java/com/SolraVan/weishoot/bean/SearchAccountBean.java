/*
 * Wraps a list of DataBean entries, each with four read-only strings and an int isFollowing that
 * can be changed in place.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class SearchAccountBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int isFollowing;
        private String UCode;
        private String HeadUrl;
        private String Key;
        private String UserName;

        public int getIsFollowing() {
            return isFollowing;
        }

        /**
         * Updating the flag here changes the entry held in data, because getData returns the
         * stored list rather than a new one.
         */
        public void setIsFollowing(int isFollowing) {
            this.isFollowing = isFollowing;
        }

        public String getUCode() {
            return UCode;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getKey() {
            return Key;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
