/*
 * Holds an int code and a flat list of entries. Each entry has a TCode and TType, a photo URL, and
 * a user's UCode, name and head URL.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class FindPicBean {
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
         * IsLiked is text rather than a boolean or int, so checks must compare strings. Its setter
         * lets a caller update the value on an entry in place.
         */
        private String IsLiked;
        private String TCode;
        private String HeadUrl;
        private String PhotoUrl;
        private String TType;
        private String UCode;
        private String UserName;

        public String getIsLiked() {
            return IsLiked;
        }

        public void setIsLiked(String IsLiked) {
            this.IsLiked = IsLiked;
        }

        public String getTCode() {
            return TCode;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public String getTType() {
            return TType;
        }

        public String getUCode() {
            return UCode;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
