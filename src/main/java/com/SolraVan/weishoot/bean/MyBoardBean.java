/*
 * Holds one board listing in a two-level shape. The top level keeps a status code, a message, a
 * time string and a list of DataBean entries. Each DataBean keeps one entry's identifiers, author
 * details, flags and counters, almost all as strings. Each DataBean also keeps its own list of
 * PhotolistBean items, one per picture. The classes only store values: no accessor validates,
 * converts, copies or defaults anything, so reference fields stay null and int fields stay 0 until
 * set.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MyBoardBean {

    /**
     * Stays 0 until setCode runs, so an unset response cannot be told apart from one whose code
     * really is 0.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Null until setData runs; callers iterating getData() must check for null as well as for an
     * empty list.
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

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes the caller makes to
     * that list show up here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing MyBoardBean instance.
     */
    public static class DataBean {

        /**
         * Field names keep mixed capitalisation, but the accessors always start with a capital
         * after get/set, so the accessor name does not show the field's case.
         */
        private String TCode;
        private String UCode;
        private String CCode;
        private String CName;
        private String CUcode;
        private String CICoin;
        private String NickName;
        private String UserHead;
        private String Title;
        private String TType;
        private String PicAddress;
        private String Coordinate;
        private String Mark;
        private String isTop;
        private String PicSort;
        private String IsVip;
        private String isCele;
        private String VipType;
        private String CreateFrom;
        private String CreateDate;
        private String IsRecommend;
        private String IsTuDian;
        private String IsBest;
        private String IsGood;
        private String IsAttention;
        private String IsCollection;
        /**
         * Counters are held as strings like the flags, so any arithmetic or sorting needs parsing
         * first, and a null or non-numeric value has to be handled by the caller.
         */
        private String CommentCount;
        private String AttenCount;
        private String FansCount;
        private String BestCount;
        private String PhotoCount;
        private String isOnlyMoney;
        /**
         * The only numeric field in DataBean; it reads 0 both when unset and when genuinely zero.
         */
        private int price;
        private String showinfo;
        private String CampID;
        private String CampName;
        private String GoodCount;
        /**
         * Nested picture list for this entry, null until setPhotolist runs and stored by reference
         * like the outer data list.
         */
        private List<PhotolistBean> photolist;

        /**
         * Reads the lower-case field isTop, while getIsVip below reads the capitalised field
         * IsVip; both accessors look alike despite the different field spelling.
         */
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

        /**
         * Same case mismatch as getIsTop: the accessor is getIsCele but the field is isCele.
         */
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

        public String getShowinfo() {
            return showinfo;
        }

        public void setShowinfo(String showinfo) {
            this.showinfo = showinfo;
        }

        /**
         * Returns the raw int with no currency or scale applied; any formatting belongs to the
         * caller.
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
         * PhotoCount is stored separately from photolist, and nothing here keeps the two in
         * agreement, so the count string and photolist.size() can differ.
         */
        public String getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(String PhotoCount) {
            this.PhotoCount = PhotoCount;
        }

        public String getFansCount() {
            return FansCount;
        }

        public void setFansCount(String FansCount) {
            this.FansCount = FansCount;
        }

        public String getAttenCount() {
            return AttenCount;
        }

        public void setAttenCount(String AttenCount) {
            this.AttenCount = AttenCount;
        }

        public String getBestCount() {
            return BestCount;
        }

        public void setBestCount(String BestCount) {
            this.BestCount = BestCount;
        }

        /**
         * Returns the stored reference, so changes to the returned list change this entry.
         */
        public List<PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistBean> photolist) {
            this.photolist = photolist;
        }

        /**
         * Static nested class holding one picture's data; it is independent of the DataBean
         * instance whose list holds it.
         */
        public static class PhotolistBean {

            private String PCode;
            private String ImgName;
            /**
             * Width and height are strings, so layout code must parse them before computing an
             * aspect ratio, e.g. "800" and "600" parse to 800 and 600, giving 800/600 ≈ 1.33.
             */
            private String PicWidth;
            private String PicHeight;
            /**
             * IsSale is an int while IsBuyed beside it is a string, so the two flags need
             * different comparisons in caller code.
             */
            private int IsSale;
            private String IsBuyed;
            /**
             * Separate from the enclosing DataBean's CreateDate; each picture carries its own
             * value.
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

            public int getIsSale() {
                return IsSale;
            }

            public void setIsSale(int IsSale) {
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
