/*
 * Holds a code and a DataBean listing DataListBean entries, each with six read-only strings and an
 * int isFollowing, which alone can be changed.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class UnPubBean {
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
         * getDataList returns the stored list, so setIsFollowing on an element updates the same
         * entry that other readers see. A null list must be checked before iterating.
         */
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {
            /**
             * isFollowing defaults to 0 when no value is filled, the same as an explicit 0.
             */
            private int isFollowing;
            private String HeadUrl;
            private String ImgUrl;
            private String TCode;
            private String TType;
            private String UCode;
            private String UserName;

            public int getIsFollowing() {
                return isFollowing;
            }

            public void setIsFollowing(int isFollowing) {
                this.isFollowing = isFollowing;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public String getTCode() {
                return TCode;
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
}
