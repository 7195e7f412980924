/*
 * Holds one search result response as a tree of plain mutable objects: a top-level record with
 * three text fields and a list of entries, each entry carrying a list of photo records. Its shape
 * matches SearchPublicBean field for field, except that each entry also has isOnlyMoney. The
 * nested classes of the two beans are still unrelated types, so a list from one cannot be assigned
 * to the other without copying each field. Getters return exactly what the setters stored, with no
 * copying or validation, and every field is null or 0 until set.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * The code, msg and time values are only stored and returned; callers decide what their text
 * means.
 */
public class SearchResultBean {


    private String code;
    private String msg;
    private String time;
    /**
     * Null until setData runs, so callers must check for null before iterating.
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
     * Returns the stored list reference rather than a copy, so changes made through it alter this
     * bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list without copying and accepts null without a check.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Static nested type that can be built without a SearchResultBean instance; its String fields
     * default to null and price to 0.
     */
    public static class DataBean {

        private String id;
        private String TCode;
        private String UCode;
        private String NickName;
        private String UserHead;
        /**
         * IsVip and the other Is fields are strings, not booleans, and read as null when unset;
         * compare them by calling equals on a non-null value so a missing flag does not throw.
         */
        private String IsVip;
        /**
         * This is the only field here whose name starts in lower case, while its accessors are
         * getIsCele and setIsCele; anything matching by field name and anything matching by
         * accessor see different spellings.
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
         * CommentCount and GoodCount are text; converting them with Integer.parseInt throws
         * NumberFormatException on null or non-numeric input.
         */
        private String CommentCount;
        private String GoodCount;
        private String IsRecommend;
        private String IsGood;
        private String IsCollection;
        private String IsAttention;
        /**
         * Primitive int, so an unset price reads as 0 and cannot be told apart from a real zero.
         */
        private int price;
        /**
         * Text rather than a boolean, and null until setIsOnlyMoney is called;
         * SearchPublicBean.DataBean has no matching field, so an entry copied from there leaves
         * this null.
         */
        private String isOnlyMoney;
        /**
         * Null until setPhotolist is called and may hold any number of photo records, including
         * none.
         */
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
         * Returns the stored string as is, with no default when it was never set.
         */
        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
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
         * Static nested type for one photo; it holds no reference to its owning entry, which is
         * reachable only through the list containing it.
         */
        public static class PhotolistBean {

            private String PCode;
            private String ImgName;
            /**
             * PicWidth and PicHeight are text; "800" and "600" parsed as int give 800 / 600 = 1 in
             * integer division, so cast to double first to get about 1.33.
             */
            private String PicWidth;
            private String PicHeight;
            private String IsSale;
            private String IsBuyed;
            /**
             * Kept separately from the entry's CreateDate; the two are set independently and
             * nothing keeps them consistent.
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
