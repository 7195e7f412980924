/*
 * Holds one list response in the same shape as BeanLable: an int code, a message, a time string
 * and a list of DataBean entries, each with its own PhotolistBean list. The one field added in
 * DataBean is showinfo, a String with a plain getter and setter. Every method reads or writes a
 * single field with no checks or conversion, and most values, counts and flags included, are
 * Strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class ImageJokeBean {

    /**
     * Defaults to 0 when unset, since an int can't be null; a missing code and a real 0 look the
     * same.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Null before setData; getData returns this exact list object.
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

    public String getTime() {
        return time;
    }

    /**
     * time stays a string, so any date handling belongs to the caller.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the reference passed in, so the caller and this bean share one list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A separate type from BeanLable.DataBean even where the fields match, so an object of one
     * can't be assigned to a variable of the other.
     */
    public static class DataBean {

        private String CCode;
        private String CUcode;

        private String TCode;
        private String UCode;

        private String CName;
        private String CICoin;
        private String CreateFrom;
        private String CreateDate;
        /**
         * CommentCount and GoodCount are strings, so arithmetic needs parsing first; for example
         * "9" + 1 in Java gives "91", not 10.
         */
        private String CommentCount;
        private String GoodCount;
        /**
         * IsRecommend, IsBest, IsGood, IsCollection and IsAttention are text flags, so any check
         * on them compares strings, not booleans.
         */
        private String IsRecommend;
        private String IsBest;
        private String IsGood;
        private String IsCollection;
        private String IsAttention;
        private String CampID;
        private String CampName;
        private String VipType;
        private String isOnlyMoney;
        /**
         * The field BeanLable.DataBean does not have; a plain string read and written through
         * getShowinfo and setShowinfo.
         */
        private String showinfo;


        private String Title;
        private String Mark;
        private String TType;
        private String PicAddress;
        /**
         * Coordinate and PicAddress are kept as single strings exactly as set, with no splitting
         * or validation here.
         */
        private String Coordinate;
        /**
         * Sorting by PicSort as text is lexical: "10" comes before "9" unless the caller parses
         * the value.
         */
        private String PicSort;

        private String NickName;
        private String UserHead;
        private String IsTuDian;
        private String IsVip;
        /**
         * isCele and isTop start in lowercase, yet their accessors are still getIsCele and
         * getIsTop.
         */
        private String isCele;
        private String isTop;


        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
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

        /**
         * Assigns without this because the parameter nickName and the field NickName differ in
         * case.
         */
        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String userHead) {
            UserHead = userHead;
        }

        public String getIsVip() {
            return IsVip;
        }

        public void setIsVip(String isVip) {
            IsVip = isVip;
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

        public void setIsTuDian(String isTuDian) {
            IsTuDian = isTuDian;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getMark() {
            return Mark;
        }

        public void setMark(String mark) {
            Mark = mark;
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

        public void setPicAddress(String picAddress) {
            PicAddress = picAddress;
        }

        public String getCoordinate() {
            return Coordinate;
        }

        public void setCoordinate(String coordinate) {
            Coordinate = coordinate;
        }

        public String getPicSort() {
            return PicSort;
        }

        public void setPicSort(String picSort) {
            PicSort = picSort;
        }



        /**
         * The one int among DataBean's fields, defaulting to 0 when never set.
         */
        private int price;

        /**
         * Null until setPhotolist; the getter returns the stored list itself, so changes through
         * it show up here.
         */
        private List<PhotolistBean> photolist;

        public String getCCode() {
            return CCode;
        }

        public void setCCode(String CCode) {
            this.CCode = CCode;
        }

        public String getCUcode() {
            return CUcode;
        }

        public void setCUcode(String CUcode) {
            this.CUcode = CUcode;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        /**
         * CICoin is a String while price is an int, so comparing them needs CICoin parsed first.
         */
        public String getCICoin() {
            return CICoin;
        }

        public void setCICoin(String CICoin) {
            this.CICoin = CICoin;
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

        public String getIsBest() {
            return IsBest;
        }

        public void setIsBest(String IsBest) {
            this.IsBest = IsBest;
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

        public String getCampID() {
            return CampID;
        }

        public void setCampID(String CampID) {
            this.CampID = CampID;
        }

        public String getCampName() {
            return CampName;
        }

        public void setCampName(String CampName) {
            this.CampName = CampName;
        }

        public String getVipType() {
            return VipType;
        }

        public void setVipType(String VipType) {
            this.VipType = VipType;
        }

        public String getShowinfo() {
            return showinfo;
        }

        public void setShowinfo(String showinfo) {
            this.showinfo = showinfo;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
        }

        public List<PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistBean> photolist) {
            this.photolist = photolist;
        }

        /**
         * Per-image record; PicWidth and PicHeight are strings and must be parsed before any
         * sizing, with null handled.
         */
        public static class PhotolistBean {
            private String PCode;
            private String ImgName;
            private String PicWidth;
            private String PicHeight;
            private String IsSale;
            private String IsBuyed;
            /**
             * Its own isOnlyMoney, separate from the entry-level field of the same name in
             * DataBean.
             */
            private String isOnlyMoney;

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

            /**
             * IsBuyed and IsSale are set per image, so photos within one entry can differ.
             */
            public String getIsBuyed() {
                return IsBuyed;
            }

            public void setIsBuyed(String IsBuyed) {
                this.IsBuyed = IsBuyed;
            }

            public String getIsOnlyMoney() {
                return isOnlyMoney;
            }

            public void setIsOnlyMoney(String isOnlyMoney) {
                this.isOnlyMoney = isOnlyMoney;
            }
        }
    }
}
