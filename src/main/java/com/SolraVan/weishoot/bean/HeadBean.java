/*
 * Holds a response made of an int code, a message, a time string and a DataBean describing one
 * item with its photo list. Every class in the tree implements Serializable, so the whole object
 * can go through Java object serialization. That works only if each value reachable from it is
 * serializable too. Accessors just store and return references, with no checks or conversions.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class HeadBean implements Serializable {

    private int code;
    private DataBean data;
    private String msg;
    /**
     * Kept as raw text, and nothing here parses or validates its format.
     */
    private String time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Every text value, including CreateDate, is kept as a String, so parsing dates or flags falls
     * to callers. AddIntegralCount is the one int and reads 0 when never set.
     */
    public static class DataBean implements Serializable {

        private String NickName;
        private String TType;
        private String Mark;
        private String PicSort;
        private String Title;
        private String UCode;
        private String UserHead;
        private String CreateDate;
        private String TCode;
        private String CreateFrom;
        private int AddIntegralCount;

        /**
         * Serialized along with the bean, so the List implementation stored here and every
         * PhotoListBean in it must be serializable. The getter returns the same list, so changes
         * made through it change this bean.
         */
        private List<PhotoListBean> PhotoList;

        public String getCreateFrom() {
            return CreateFrom;
        }

        public void setCreateFrom(String createFrom) {
            CreateFrom = createFrom;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getTType() {
            return TType;
        }

        public void setTType(String TType) {
            this.TType = TType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getMark() {
            return Mark;
        }

        public void setMark(String Mark) {
            this.Mark = Mark;
        }

        public String getPicSort() {
            return PicSort;
        }

        public void setPicSort(String PicSort) {
            this.PicSort = PicSort;
        }

        public String getTCode() {
            return TCode;
        }

        public void setTCode(String TCode) {
            this.TCode = TCode;
        }

        public int getAddIntegralCount() {
            return AddIntegralCount;
        }

        public void setAddIntegralCount(int addIntegralCount) {
            AddIntegralCount = addIntegralCount;
        }

        public List<PhotoListBean> getPhotoList() {
            return PhotoList;
        }

        public void setPhotoList(List<PhotoListBean> PhotoList) {
            this.PhotoList = PhotoList;
        }

        /**
         * Price and IsSale stay Strings, so callers must parse them or compare them as text, while
         * SortOrder is an int that defaults to 0.
         */
        public static class PhotoListBean implements Serializable {

            private String ImgName;
            private String IsSale;
            private String Price;
            /**
             * Nothing here sorts PhotoList by this value, so entries keep the order in which the
             * list was filled. Callers wanting SortOrder order must sort the list themselves:
             * values 2, 0, 1 stay in that order until sorted.
             */
            private int SortOrder;
            private String PCode;

            public String getImgName() {
                return ImgName;
            }

            public void setImgName(String ImgName) {
                this.ImgName = ImgName;
            }

            public String getIsSale() {
                return IsSale;
            }

            public void setIsSale(String IsSale) {
                this.IsSale = IsSale;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getPCode() {
                return PCode;
            }

            public void setPCode(String PCode) {
                this.PCode = PCode;
            }

            public int getSortOrder() {
                return SortOrder;
            }

            public void setSortOrder(int sortOrder) {
                SortOrder = sortOrder;
            }
        }
    }
}
