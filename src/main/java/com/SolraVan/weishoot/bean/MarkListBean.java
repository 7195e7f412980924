/*
 * Models a nested list. data holds a DataBean, whose DataList holds one entry per item, each with
 * user fields (NickName, UCode, UserHead), like state, a photo count and a PhotoInfo. All fields
 * are read-only. Reaching an entry takes getData().getDataList().get(i), and either of the first
 * two calls may return null.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MarkListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {
            /**
             * likeCount is a String while isLike is an int, so the count needs parsing before
             * arithmetic and the flag can be compared with == directly.
             */
            private String likeCount;
            private PhotoInfoBean PhotoInfo;
            private int PhotoNum;
            private int isLike;
            private String NickName;
            private String TCode;
            private String TType;
            private String UCode;
            private String UserHead;

            public String getLikeCount() {
                return likeCount;
            }

            public PhotoInfoBean getPhotoInfo() {
                return PhotoInfo;
            }

            public int getPhotoNum() {
                return PhotoNum;
            }

            public int getIsLike() {
                return isLike;
            }

            public String getNickName() {
                return NickName;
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

            public String getUserHead() {
                return UserHead;
            }

            /**
             * Wraps only ImgUrl. getPhotoInfo() may return null, so reading the link needs a null
             * check on the wrapper first.
             */
            public static class PhotoInfoBean {
                private String ImgUrl;

                public String getImgUrl() {
                    return ImgUrl;
                }
            }
        }
    }
}
