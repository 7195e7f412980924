/*
 * Holds one list response as plain data: an int code, a message string and a list of DataBean
 * items, each item being a flat set of mostly String fields plus one int and two booleans. Both
 * classes only store and return values through getters and setters, with no checks or logic, so
 * nulls and any string content pass straight through. Both implement Serializable, so a whole
 * VideoList, items included, can be written out as one object graph.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a VideoList also writes its data list, so the list object stored there must itself
 * be serializable, as ArrayList is. With no serialVersionUID declared, Java derives one from the
 * class shape, so adding, removing or renaming fields stops copies written earlier from being read
 * back.
 */
public class VideoList implements Serializable {

    /**
     * Unset values keep Java defaults: code is 0 and msg is null, so a caller cannot tell an unset
     * code from a real 0.
     */
    private int code;
    private String msg;
    /**
     * data is null until set; getData hands back the stored list itself, so changes made through
     * it are seen by every holder of this object.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so items can be created and serialized without an outer VideoList
     * instance. Flag-like values here are held as Strings rather than booleans, so their meaning
     * depends entirely on the text that was put in.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names keep their mixed capitalisation; a field-name based mapper such as Gson
         * matches keys by these exact names, so renaming a field changes which key fills it even
         * when its getter and setter keep their names.
         */
        private String Title;
        /**
         * CreateDate is the only int field; it reads 0 when never set, and values outside int
         * range cannot be held.
         */
        private int CreateDate;
        private String CreateUCode;
        private String VideoId;
        private String Duration;
        private String DurationOriginal;
        private String CoverURL;
        private String CoverURLOriginal;
        private String Intro;
        private String TrueClicks;
        private String Clicks;
        private String IsSale;
        private String isOnlyMoney;
        private String Price;
        private String UCode;
        private String NickName;
        private String UserHead;
        private String IsVip;
        private String VipType;
        private String Type;
        private String Status;
        private String Sort;
        private String IsRecommend;

        private String IsAttention;//判断是否关注者
        private String isBuy;//是否购买
        private String isCollect;//视频收藏


        private String ROW_NUMBER;

        /**
         * These accessors follow the JavaBeans boolean pattern, so bean-style tools see a property
         * named tab rather than isTab. The field they use is declared below them, which Java
         * allows.
         */
        public boolean isTab() {
            return isTab;
        }

        public void setTab(boolean tab) {
            isTab = tab;
        }

        private boolean isTab;

        private String IsDel;
        private String VId;

        /**
         * A primitive boolean, so it starts false and can never be null, unlike the String flags
         * above.
         */
        private boolean mute;

        public boolean getMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public String getDurationOriginal() {
            return DurationOriginal;
        }

        public void setDurationOriginal(String durationOriginal) {
            DurationOriginal = durationOriginal;
        }

        public String getCoverURLOriginal() {
            return CoverURLOriginal;
        }

        public void setCoverURLOriginal(String coverURLOriginal) {
            CoverURLOriginal = coverURLOriginal;
        }

        public String getVId() {
            return VId;
        }

        public void setVId(String VId) {
            this.VId = VId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String createUCode) {
            CreateUCode = createUCode;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        public String getCoverURL() {
            return CoverURL;
        }

        public void setCoverURL(String coverURL) {
            CoverURL = coverURL;
        }

        public String getTrueClicks() {
            return TrueClicks;
        }

        public void setTrueClicks(String trueClicks) {
            TrueClicks = trueClicks;
        }

        public String getClicks() {
            return Clicks;
        }

        public void setClicks(String clicks) {
            Clicks = clicks;
        }


        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getIsSale() {
            return IsSale;
        }

        public void setIsSale(String isSale) {
            IsSale = isSale;
        }

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            IsRecommend = isRecommend;
        }

        public String getSort() {
            return Sort;
        }

        public void setSort(String sort) {
            Sort = sort;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String isDel) {
            IsDel = isDel;
        }

        public int getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(int createDate) {
            CreateDate = createDate;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String intro) {
            Intro = intro;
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

        public String getVipType() {
            return VipType;
        }

        public void setVipType(String vipType) {
            VipType = vipType;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String isAttention) {
            IsAttention = isAttention;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }
    }

}
