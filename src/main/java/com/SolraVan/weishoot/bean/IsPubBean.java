/*
 * Holds an int code and a payload wrapping one list. Each list item ties a PCode, TCode and TType
 * to an image URL, a user (UCode, name, head URL) and an int IsAdopt. Because of the extra
 * DataBean level, items are reached through getData().getDataList().
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class IsPubBean {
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
            private String PCode;
            private String ImgUrl;
            private String TCode;
            private String TType;
            private String UserName;
            private int IsAdopt;
            private String UCode;
            private String HeadUrl;

            public String getPCode() {
                return PCode;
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

            public String getUserName() {
                return UserName;
            }

            public int getIsAdopt() {
                return IsAdopt;
            }

            /**
             * IsAdopt is the only writable field, so its value can be updated on an item already
             * held without rebuilding the list.
             */
            public void setIsAdopt(int IsAdopt) {
                this.IsAdopt = IsAdopt;
            }

            public String getUCode() {
                return UCode;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }
        }
    }
}
