/*
 * Holds a result code and one category: its title, description, id, photo count and its list of
 * photo entries. Each entry has the same nine fields as BankDaKaBean.DataBean, and as there,
 * isCollect is the only field with a setter.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankItemBean {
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
         * Returned as is by getDataList, so it is null when nothing was set.
         */
        private List<DataListBean> DataList;
        private String typeTitle;
        /**
         * Count kept as a string apart from DataList, not derived from its size, so the two can
         * differ.
         */
        private String PhotoCount;
        private String TypeDesc;
        private String TypeId;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public String getPhotoCount() {
            return PhotoCount;
        }

        public String getTypeDesc() {
            return TypeDesc;
        }

        public String getTypeId() {
            return TypeId;
        }

        /**
         * A separate class with the same fields as BankDaKaBean.DataBean, so an object of one
         * cannot be passed where the other is expected.
         */
        public static class DataListBean {
            private String price;
            private String HeadUrl;
            /**
             * An int, so a collect toggle writes a number through setIsCollect, not a string.
             */
            private int isCollect;
            private int isOnlyMoney;
            private String PCode;
            private String UserName;
            private String PhotoUrl;
            private String TCode;
            private String TType;

            public String getPrice() {
                return price;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public int getIsOnlyMoney() {
                return isOnlyMoney;
            }

            public String getPCode() {
                return PCode;
            }

            public String getUserName() {
                return UserName;
            }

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
