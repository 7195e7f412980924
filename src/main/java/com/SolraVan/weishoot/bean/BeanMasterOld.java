/*
 * Holds a list of user entries. Each entry has a nickname, UCode, head image, fan and photo
 * counts, a famous flag and an IsAttention value, plus a list of photos reduced to their ImgCode.
 * IsAttention is the only writable field.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanMasterOld {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<PhotoListBean> photoList;
        /**
         * An int here, while Tab1AdapterFollowCallback writes IsAttention on BeanTopicList entries
         * as a string, so a value from that path needs converting before it can be stored here.
         */
        private int IsAttention;
        private String NickName;
        private String UCode;
        /**
         * Counts are stored as strings and must be parsed before comparing; as text, "10" sorts
         * before "9".
         */
        private String FansCount;
        private String IsFamous;
        private String PhotoCount;
        private String UserHead;

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUCode() {
            return UCode;
        }

        public String getFansCount() {
            return FansCount;
        }

        public String getIsFamous() {
            return IsFamous;
        }

        public String getPhotoCount() {
            return PhotoCount;
        }

        public String getUserHead() {
            return UserHead;
        }

        public static class PhotoListBean {
            private String ImgCode;

            public String getImgCode() {
                return ImgCode;
            }
        }
    }
}
