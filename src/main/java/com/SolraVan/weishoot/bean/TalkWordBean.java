/*
 * Holds a code and a DataBean that lists DataListBean entries, each combining counts, flags, text
 * fields and a nested PhotoInfoBean. Only likeCount and isLike have setters, so those two can
 * change on a held entry after filling, while every other field keeps the value it received.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class TalkWordBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {
            /**
             * PhotoInfo can be null, so getPhotoInfo().getImgUrl() needs a null check first.
             */
            private PhotoInfoBean PhotoInfo;
            /**
             * likeCount is a String, so changing it by one means parsing, adding and formatting
             * back. For example, "12" becomes "13" through Integer.parseInt and String.valueOf,
             * and parseInt throws on null.
             */
            private String likeCount;
            private String TCode;
            private int PhotoCount;
            private String UCode;
            /**
             * isLike and likeCount have separate setters and no code here ties them together, so
             * each one is updated on its own.
             */
            private int isLike;
            private int IsPicked;
            private String NickName;
            private String TType;
            private String AnchorUCode;
            private String UserHead;
            private String talkCode;
            private String TalkPickedReason;
            private String talkTitle;

            public PhotoInfoBean getPhotoInfo() {
                return PhotoInfo;
            }

            public String getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(String likeCount) {
                this.likeCount = likeCount;
            }

            public String getTCode() {
                return TCode;
            }

            public int getPhotoCount() {
                return PhotoCount;
            }

            public String getUCode() {
                return UCode;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getIsPicked() {
                return IsPicked;
            }

            public String getNickName() {
                return NickName;
            }

            public String getTType() {
                return TType;
            }

            public String getAnchorUCode() {
                return AnchorUCode;
            }

            public String getUserHead() {
                return UserHead;
            }

            public String getTalkCode() {
                return talkCode;
            }

            public String getTalkPickedReason() {
                return TalkPickedReason;
            }

            public String getTalkTitle() {
                return talkTitle;
            }

            /**
             * ImgHeight is a double while ImgWidth is an int, so ImgHeight / ImgWidth already
             * divides in floating point: 300.0 / 400 gives 0.75. A width of 0 yields Infinity or
             * NaN instead of throwing.
             */
            public static class PhotoInfoBean {
                private String ImgUrl;
                private double ImgHeight;
                private int ImgWidth;

                public String getImgUrl() {
                    return ImgUrl;
                }

                public double getImgHeight() {
                    return ImgHeight;
                }

                public int getImgWidth() {
                    return ImgWidth;
                }
            }
        }
    }
}
