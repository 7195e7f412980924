/*
 * Holds one search response as a tree of plain mutable objects: a top-level record with three text
 * fields and a list of entries, each entry carrying its own list of photo records. No method
 * validates, converts or copies anything. Each getter returns exactly the reference or value its
 * setter last stored, and every field starts as null (price as 0) until it is set. Callers fill
 * and read the tree in any order, so they must null-check data and photolist before iterating.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * Top level of the tree; code, msg and time are stored as text and never parsed here.
 */
public class SearchPublicBean {

    private String code;
    private String msg;
    private String time;
    /**
     * Null until setData is called; a null list and an empty list are different states that this
     * class does not reconcile.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, so the caller's later edits to that list show
     * through getData; null is accepted without a check.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so an entry can be created without an enclosing SearchPublicBean.
     */
    public static class DataBean {

        /**
         * Every field except price and photolist is a String, including ones that look like
         * counts, flags or dimensions; nothing here converts them.
         */
        private String id;
        private String TCode;
        private String UCode;
        private String NickName;
        private String UserHead;
        /**
         * Flag-like fields such as IsVip are text, not booleans, and read as null when unset, so
         * call equals on a known non-null value to avoid a NullPointerException.
         */
        private String IsVip;
        /**
         * This field name starts in lower case, unlike its neighbours, while its accessors are
         * getIsCele and setIsCele, so code that matches by field name sees a different spelling
         * from code that matches by accessor.
         */
        private String isCele;
        private String IsTuDian;
        private String Title;
        private String Mark;
        private String TType;
        private String PicAddress;
        private String Coordinate;
        private String PicSort;
        private String CCode;
        private String CName;
        private String CreateFrom;
        private String CreateDate;
        /**
         * CommentCount and GoodCount are strings; Integer.parseInt on them throws
         * NumberFormatException when the text is null or not numeric.
         */
        private String CommentCount;
        private String GoodCount;
        private String IsRecommend;
        private String IsGood;
        private String IsCollection;
        private String IsAttention;
        /**
         * The only primitive field: it reads 0 when never set, so a zero price and a missing one
         * cannot be told apart.
         */
        private int price;
        private List<PhotolistBean> photolist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * Returns the live list, so edits through it change this entry.
         */
        public List<PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistBean> photolist) {
            this.photolist = photolist;
        }

        /**
         * Static nested type for one photo; it has no reference back to its DataBean, so the
         * owning entry is known only through the list that holds it.
         */
        public static class PhotolistBean {

            private String PCode;
            private String ImgName;
            /**
             * PicWidth and PicHeight are text and must be parsed before use; for example "800" and
             * "600" parsed as int give 800 / 600 = 1, so cast to double first to get about 1.33.
             */
            private String PicWidth;
            private String PicHeight;
            private String IsSale;
            private String IsBuyed;
            /**
             * Set independently of the entry's own CreateDate; nothing keeps the two in agreement.
             */
            private String CreateDate;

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

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }
        }
    }
}
