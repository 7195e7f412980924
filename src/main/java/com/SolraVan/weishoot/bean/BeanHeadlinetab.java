/*
 * Holds one headline-tab result: an int status code, a message and a list of DataBean items. Each
 * item carries author, title, location, category and counter fields as text, plus its own lists of
 * PhotolistBean and CommentlistBean entries. Every class here is a plain holder with one getter
 * and setter per field and no checks, so no call order is required. Any reference field left unset
 * reads back as null, and code reads back as 0. The outer class and all three nested classes
 * implement Serializable, so the whole tree can pass through Java object serialization.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * read back.
 */
public class BeanHeadlinetab implements Serializable{

    /**
     * Primitive int, so an absent value reads as 0 rather than null, and code comparing it cannot
     * tell 0 from never set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers iterating it must check for null first.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getData.
     * Serialization also needs the list object itself to be serializable.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each headline item is Serializable, and so are the nested PhotolistBean and CommentlistBean.
     * Serializing an item also writes the elements held in photolist and commentlist.
     */
    public static class DataBean implements Serializable{

        /**
         * Every DataBean field is a String, including counts such as CommentCount and GoodCount
         * and the Is-prefixed flags, so numeric use needs parsing. For example,
         * Integer.parseInt("12") gives 12, while a null or non-numeric value throws
         * NumberFormatException.
         */
        private String TCode;
        private String UCode;
        private String NickName;
        private String UserHead;
        private String IsVip;
        /**
         * Unlike its neighbours this field starts lower case, while its accessors are getIsCele
         * and setIsCele, so anything that reads fields by name sees isCele.
         */
        private String isCele;
        private String IsTuDian;
        private String Title;
        private String Mark;
        private String TType;
        private String PicAddress;
        /**
         * Held as one string; this class never splits or parses it.
         */
        private String Coordinate;
        private String PicSort;
        private String CCode;
        private String CName;
        private String CreateFrom;
        /**
         * A date kept as text, so sorting items by it compares characters, not time values.
         */
        private String CreateDate;
        private String CommentCount;
        private String GoodCount;
        private String IsRecommend;
        private String IsGood;
        private String IsCollection;
        private String IsAttention;
        /**
         * Both lists start null and stay null unless setPhotolist or setCommentlist is called, so
         * callers must handle null as well as empty.
         */
        private List<PhotolistBean> photolist;
        private List<CommentlistBean> commentlist;

        public String getTCode() {
            return TCode;
        }

        public void setTCode(String TCode) {
            this.TCode = TCode;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getIsVip() {
            return IsVip;
        }

        public void setIsVip(String IsVip) {
            this.IsVip = IsVip;
        }

        public String getIsCele() {
            return isCele;
        }

        public void setIsCele(String isCele) {
            this.isCele = isCele;
        }

        public String getIsTuDian() {
            return IsTuDian;
        }

        public void setIsTuDian(String IsTuDian) {
            this.IsTuDian = IsTuDian;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getMark() {
            return Mark;
        }

        public void setMark(String Mark) {
            this.Mark = Mark;
        }

        public String getTType() {
            return TType;
        }

        public void setTType(String TType) {
            this.TType = TType;
        }

        public String getPicAddress() {
            return PicAddress;
        }

        public void setPicAddress(String PicAddress) {
            this.PicAddress = PicAddress;
        }

        public String getCoordinate() {
            return Coordinate;
        }

        public void setCoordinate(String Coordinate) {
            this.Coordinate = Coordinate;
        }

        public String getPicSort() {
            return PicSort;
        }

        public void setPicSort(String PicSort) {
            this.PicSort = PicSort;
        }

        public String getCCode() {
            return CCode;
        }

        public void setCCode(String CCode) {
            this.CCode = CCode;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getCreateFrom() {
            return CreateFrom;
        }

        public void setCreateFrom(String CreateFrom) {
            this.CreateFrom = CreateFrom;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        /**
         * Returns the count as text; no code here ties its value to the size of commentlist.
         */
        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getGoodCount() {
            return GoodCount;
        }

        public void setGoodCount(String GoodCount) {
            this.GoodCount = GoodCount;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getIsGood() {
            return IsGood;
        }

        public void setIsGood(String IsGood) {
            this.IsGood = IsGood;
        }

        public String getIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(String IsCollection) {
            this.IsCollection = IsCollection;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        /**
         * Returns the live list held by this item, so changes made through it alter the item.
         */
        public List<PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistBean> photolist) {
            this.photolist = photolist;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public void setCommentlist(List<CommentlistBean> commentlist) {
            this.commentlist = commentlist;
        }

        /**
         * One picture of an item. Width and height are stored as strings, so layout code must
         * parse them; for example, "800" and "600" give an aspect ratio of 800/600 ≈ 1.33.
         */
        public static class PhotolistBean implements Serializable {

            private String PCode;
            private String ImgName;
            private String PicWidth;
            private String PicHeight;
            private String IsSale;
            private String IsBuyed;

            public String getPCode() {
                return PCode;
            }

            public void setPCode(String PCode) {
                this.PCode = PCode;
            }

            public String getImgName() {
                return ImgName;
            }

            public void setImgName(String ImgName) {
                this.ImgName = ImgName;
            }

            public String getPicWidth() {
                return PicWidth;
            }

            public void setPicWidth(String PicWidth) {
                this.PicWidth = PicWidth;
            }

            public String getPicHeight() {
                return PicHeight;
            }

            public void setPicHeight(String PicHeight) {
                this.PicHeight = PicHeight;
            }

            public String getIsSale() {
                return IsSale;
            }

            public void setIsSale(String IsSale) {
                this.IsSale = IsSale;
            }

            public String getIsBuyed() {
                return IsBuyed;
            }

            public void setIsBuyed(String IsBuyed) {
                this.IsBuyed = IsBuyed;
            }
        }

        /**
         * One comment on an item, holding only the commenter's nickname and text. Its NickName is
         * a separate field from the item author's NickName in DataBean.
         */
        public static class CommentlistBean implements Serializable {

            private String NickName;
            private String Contents;

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getContents() {
                return Contents;
            }

            public void setContents(String Contents) {
                this.Contents = Contents;
            }
        }
    }
}
