/*
 * Models a grouped list. data holds DataBean groups, each with a title, a description, a TypeId
 * and its own DataList of items. Each item carries a price, PCode, PhotoUrl, TCode, TType and two
 * int flags. isCollect is the only field with a setter, so it is the only item value that can
 * change after filling.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class NewBankBean {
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
        private String typeTitle;
        private String TypeDesc;
        private String TypeId;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public String getTypeDesc() {
            return TypeDesc;
        }

        public String getTypeId() {
            return TypeId;
        }

        public static class DataListBean {
            private int isCollect;
            private String price;
            private String PCode;
            /**
             * isOnlyMoney is an int here, while OrderSureBean keeps a field of the same name as a
             * String, so moving the value between them needs a conversion such as String.valueOf
             * or Integer.parseInt.
             */
            private int isOnlyMoney;
            private String PhotoUrl;
            private String TCode;
            private String TType;

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public String getPrice() {
                return price;
            }

            public String getPCode() {
                return PCode;
            }

            public int getIsOnlyMoney() {
                return isOnlyMoney;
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
