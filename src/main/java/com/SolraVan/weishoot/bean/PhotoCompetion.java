/*
 * Holds a response listing competition entries: an int code, a String msg, a time string and a
 * list of DataBean entries. Each entry carries author details, status flags, counts and a
 * photolist whose element type comes from the cc.shinichi.library BeanTopicList class, so this
 * bean depends on that library's nested PhotolistBean type. Values mix types: GoodCount and price
 * are ints, while CommentCount and PhotoNum are Strings, so counts cannot be handled uniformly.
 * All access is plain get and set, with no validation and no derived values.
 */
package com.SolraVan.weishoot.bean;

import cc.shinichi.library.bean.BeanTopicList;

import java.util.List;

public class PhotoCompetion {

    private int code;
    private String msg;
    /**
     * time belongs to the envelope, not to each entry. It is a raw String that nothing here
     * parses.
     */
    private String time;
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

    /**
     * Unlike the DataBean classes in OfficialBgBean and PhotoLiveDetail, this class does not
     * implement Serializable, so an instance cannot go through Java serialization as it stands.
     */
    public static class DataBean {

        private String TCode;
        private String UCode;
        private String NickName;
        private String UserHead;
        private String CreateDate;
        private String TType;
        private String Mark;
        /**
         * isCele, isBest, IsRecommend, IsGood, IsAttention, IsVip and IsRuWei are flags stored as
         * Strings. Their getters return raw text or null, never a boolean.
         */
        private String isCele;
        private String Ranking;
        private String isBest;
        private String IsRecommend;
        private String PhotoNum;
        /**
         * GoodCount is an int, so if it is never set it reads 0, which looks the same as a real
         * zero. CommentCount beside it is a String and reads null instead.
         */
        private int GoodCount;
        private String CommentCount;
        private String IsGood;
        private String IsAttention;
        private String CreateFrom;
        private String IsVip;
        private String VipType;
        private String IsRuWei;
        private String ROW_NUMBER;
        private String isOnlyMoney;
        /**
         * price is also an int, unlike the String Price in OrderBean and the photo-live beans, so
         * moving a price between these beans needs a conversion.
         */
        private int price;
        /**
         * Declared with the library type BeanTopicList.DataBean.PhotolistBean, so getPhotolist
         * returns elements of that type directly. The list reference is stored and returned as
         * given, and reads null until it is set.
         */
        private List<BeanTopicList.DataBean.PhotolistBean> photolist;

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

        public String getIsCele() {
            return isCele;
        }

        public void setIsCele(String isCele) {
            this.isCele = isCele;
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

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getIsBest() {
            return isBest;
        }

        public void setIsBest(String isBest) {
            this.isBest = isBest;
        }

        public String getPhotoNum() {
            return PhotoNum;
        }

        public void setPhotoNum(String PhotoNum) {
            this.PhotoNum = PhotoNum;
        }

        public int getGoodCount() {
            return GoodCount;
        }

        public void setGoodCount(int GoodCount) {
            this.GoodCount = GoodCount;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getIsVip() {
            return IsVip;
        }

        public void setIsVip(String IsVip) {
            this.IsVip = IsVip;
        }

        public String getIsGood() {
            return IsGood;
        }

        public void setIsGood(String IsGood) {
            this.IsGood = IsGood;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getCreateFrom() {
            return CreateFrom;
        }

        public void setCreateFrom(String CreateFrom) {
            this.CreateFrom = CreateFrom;
        }

        public String getVipType() {
            return VipType;
        }

        public void setVipType(String vipType) {
            VipType = vipType;
        }

        public String getIsRuWei() {
            return IsRuWei;
        }

        public void setIsRuWei(String isRuWei) {
            IsRuWei = isRuWei;
        }

        public String getRanking() {
            return Ranking;
        }

        public void setRanking(String ranking) {
            Ranking = ranking;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public List<BeanTopicList.DataBean.PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<BeanTopicList.DataBean.PhotolistBean> photolist) {
            this.photolist = photolist;
        }

    }
}
