/*
 * Holds one recommended-topic result: an int code, a message, a time and a list of DataBean items.
 * Each item carries author, title, location, category, camp, VIP and price fields plus a list of
 * PhotolistBean pictures. Its DataBean repeats most fields of BeanHeadlinetab.DataBean but adds
 * CUcode, CICoin, IsBest, CampID, CampName, VipType, price and isOnlyMoney, and has no comment
 * list. None of these classes is Serializable. All members are plain accessors with no checks or
 * required call order, so unset references read as null and unset ints as 0.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * Because it is not Serializable, instances cannot be written with ObjectOutputStream, unlike
 * BeanHeadlinetab. Adding the interface would also need it on both nested classes, since their
 * lists are written with the item.
 */
public class BeanTopicRecommend {

    /**
     * An int as in BeanHeadlinetab, so an unset code reads 0.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Null until setData runs, and getData returns this same list, not a copy.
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

    public void setTime(String time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Most fields are Strings even where they hold counts or flags; price alone is an int.
         */
        private String TCode;
        private String UCode;
        private String NickName;
        private String UserHead;
        private String IsVip;
        /**
         * Lower-case field name with accessors getIsCele and setIsCele, as in BeanHeadlinetab.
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
        /**
         * Stored separately from UCode; nothing in this class links their values.
         */
        private String CUcode;
        private String CName;
        /**
         * Text like the counters, so it needs parsing before arithmetic.
         */
        private String CICoin;
        private String CreateFrom;
        private String CreateDate;
        private String CommentCount;
        private String GoodCount;
        private String IsRecommend;
        /**
         * Present here but not in BeanHeadlinetab.DataBean, so copying an item into that type
         * drops this flag.
         */
        private String IsBest;
        private String IsGood;
        private String IsCollection;
        private String IsAttention;
        /**
         * CampID and CampName are set independently, and nothing keeps the name in step with the
         * ID.
         */
        private String CampID;
        private String CampName;
        private String VipType;
        /**
         * The only numeric field in the item. It is an int whose default is 0, so an unset price
         * and a price of 0 look the same: summing getPrice() over items priced 5 and unset gives
         * 5, the same as 5 and 0.
         */
        private int price;
        /**
         * A String here at item level and again in each PhotolistBean. The two copies are separate
         * fields, and nothing here keeps them equal.
         */
        private String isOnlyMoney;
        /**
         * Pictures only, since this item type has no comment list. Null until setPhotolist is
         * called.
         */
        private List<PhotolistBean> photolist;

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

        /**
         * Returns the raw int with no conversion, so whatever scale the stored value uses is kept
         * as is.
         */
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

        /**
         * Returns the live list, so edits made through it change this item.
         */
        public List<PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistBean> photolist) {
            this.photolist = photolist;
        }

        /**
         * Same six picture fields as the PhotolistBean in BeanHeadlinetab plus isOnlyMoney. It is
         * a distinct type, though, so a list of one cannot be assigned to the other.
         */
        public static class PhotolistBean {

            private String PCode;
            private String ImgName;
            private String PicWidth;
            /**
             * Width and height are strings. For example, "1080" and "1920" parse to 1080 and 1920,
             * which gives a height of 1920 × 540 / 1080 = 960 when the picture is scaled to width
             * 540.
             */
            private String PicHeight;
            private String IsSale;
            private String IsBuyed;
            /**
             * Independent of the enclosing item's isOnlyMoney, so setting either one leaves the
             * other as it was.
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

            public String getIsBuyed() {
                return IsBuyed;
            }

            public void setIsBuyed(String IsBuyed) {
                this.IsBuyed = IsBuyed;
            }

            /**
             * Returns null until setIsOnlyMoney is called.
             */
            public String getIsOnlyMoney() {
                return isOnlyMoney;
            }

            public void setIsOnlyMoney(String isOnlyMoney) {
                this.isOnlyMoney = isOnlyMoney;
            }
        }
    }
}
