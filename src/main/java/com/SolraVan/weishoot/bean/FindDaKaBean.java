/*
 * Holds an int code and a list of user entries. Each entry identifies a user by UCode, head URL
 * and name, carries an int isFollowing, and nests its own list of items with a photo URL, TCode
 * and TType. An item is reached through getData().get(i).getDataList().get(j), and either list is
 * null if it was never filled.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class FindDaKaBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<DataListBean> DataList;
        private int isFollowing;
        private String UCode;
        private String HeadUrl;
        private String UserName;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public int getIsFollowing() {
            return isFollowing;
        }

        /**
         * isFollowing is the only writable field, so a caller can change it in place on an entry
         * it already holds.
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

        public String getUserName() {
            return UserName;
        }

        public static class DataListBean {
            private String PhotoUrl;
            private String TCode;
            private String TType;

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
}
