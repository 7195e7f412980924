/*
 * Holds a response listing photo-live items: an int code, a String msg, a time string and a list
 * of DataBean summaries. Each summary keeps a title, cover image, description, start and end
 * dates, flags, a price and a photo count, all as Strings except photos_count. These sixteen
 * fields match the first sixteen fields of PhotoLiveDetail.DataBean by name and type. Values could
 * therefore be copied between the two field by field, but no code here does so.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * Neither this class nor its DataBean implements Serializable, unlike PhotoLiveDetail, so Java
 * serialization cannot be used on them as they stand.
 */
public class PhotoLiveBeanList  {

    private int code;
    private String msg;
    private String time;
    /**
     * The list is stored and returned by reference and reads null until it is set.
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

    public static class DataBean  {

        private String BPId;
        private String Title;
        private String CoverImg;
        private String Describe;
        /**
         * StartDate, EndDate and CreateDate are raw Strings, so ordering or range checks need
         * parsing first. Nothing here checks that EndDate comes after StartDate.
         */
        private String StartDate;
        private String EndDate;
        private String IsExamine;
        private String CreateDate;
        private String IsDel;
        private String IsRecommend;
        private String isOnlyMoney;
        private String CreateUCode;
        private String ClickNum;
        /**
         * Price is text here, whereas PhotoCompetion stores price as an int.
         */
        private String Price;
        private String ROW_NUMBER;
        /**
         * photos_count is the only int field, so it reads 0 when unset while every other field
         * reads null. This bean holds no photo list, so nothing ties the count to actual photos.
         */
        private int photos_count;

        public String getBPId() {
            return BPId;
        }

        public void setBPId(String BPId) {
            this.BPId = BPId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public void setCoverImg(String CoverImg) {
            this.CoverImg = CoverImg;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getIsExamine() {
            return IsExamine;
        }

        public void setIsExamine(String IsExamine) {
            this.IsExamine = IsExamine;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String CreateUCode) {
            this.CreateUCode = CreateUCode;
        }

        public String getClickNum() {
            return ClickNum;
        }

        public void setClickNum(String ClickNum) {
            this.ClickNum = ClickNum;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public int getPhotos_count() {
            return photos_count;
        }

        public void setPhotos_count(int photos_count) {
            this.photos_count = photos_count;
        }
    }
}
