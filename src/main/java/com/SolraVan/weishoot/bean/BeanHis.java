/*
 * Holds one result with a string code, message, time and a single DataBean describing one user:
 * identity, cover, introduction and counters. Only plain accessors are shown, with no checks or
 * required call order, and unset fields read as null.
 */
package com.SolraVan.weishoot.bean;

/**
 * Unlike BeanHeadlinetab, this class is not Serializable and keeps code as a String. A status
 * check therefore compares text, written as "1".equals(getCode()) so that a null code does not
 * throw.
 */
public class BeanHis {

    private String code;
    private String msg;
    /**
     * A single object rather than a list, and null until setData is called.
     */
    private DataBean data;
    private String time;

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

    public static class DataBean {

        /**
         * Kept as text; nothing here converts it to a date type.
         */
        private String CreateDate;
        private String Cover;
        private String UCode;
        private String Introduction;
        private String NickName;
        private String UserHead;
        /**
         * Counts are strings, so a FansCount of "1200" must be parsed before arithmetic.
         * Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String FansCount;
        private String AttenCount;
        /**
         * A flag kept as text; this class does not decide which values mean yes.
         */
        private String IsAttention;
        private String certType;
        private String BestCount;
        private String ImgCode;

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

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public String getImgCode() {
            return ImgCode;
        }

        public void setImgCode(String ImgCode) {
            this.ImgCode = ImgCode;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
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

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }
    }
}
