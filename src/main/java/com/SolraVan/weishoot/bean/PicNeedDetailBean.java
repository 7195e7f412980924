/*
 * Holds an int code and one DataBean of text fields plus an int isFollowing flag. Every field
 * except isFollowing is read-only, and getters return what was filled in, or null and 0 if nothing
 * was.
 */
package com.SolraVan.weishoot.bean;

public class PicNeedDetailBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        /**
         * RPrice is kept as a String, so arithmetic on it needs parsing first, and
         * Double.parseDouble throws on null or non-numeric text.
         */
        private String RPrice;
        private String UCode;
        private String DTid;
        /**
         * isFollowing is the only field with a setter, so it can change on the held instance after
         * the object is built. It reads 0 until set.
         */
        private int isFollowing;
        private String RType;
        private String Content;
        private String CreateDate;
        private String HeadUrl;
        private String Title;
        private String UserName;

        public String getRPrice() {
            return RPrice;
        }

        public String getUCode() {
            return UCode;
        }

        public String getDTid() {
            return DTid;
        }

        public int getIsFollowing() {
            return isFollowing;
        }

        public void setIsFollowing(int isFollowing) {
            this.isFollowing = isFollowing;
        }

        public String getRType() {
            return RType;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getTitle() {
            return Title;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
