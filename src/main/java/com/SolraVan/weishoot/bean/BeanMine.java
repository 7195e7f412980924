/*
 * Holds one account result: a string code, message and time, plus a DataBean with phone, token
 * key, profile text, counters, flags and ID-card fields. Only plain accessors are shown, with no
 * checks or required call order. Unset fields read as null, and none of these classes is
 * Serializable.
 */
package com.SolraVan.weishoot.bean;

/**
 * 我的
 */

public class BeanMine {

    /**
     * A String, so callers compare it with equals rather than ==, since == checks object identity
     * and can fail for equal text.
     */
    private String code;
    private String msg;
    /**
     * Null until setData runs, so getData().getNickName() throws NullPointerException on an
     * unfilled result.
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

        private String Telephone;
        private String UCode;
        /**
         * Set and read only through setUTokenkey and getUTokenkey; this class neither checks nor
         * clears it.
         */
        private String UTokenkey;
        private String NickName;
        private String UserHead;
        /**
         * BeGoodCount, AttenCount, FanCount and PhotoCount are text. For example, joining "3" and
         * "4" with + gives "34", so parse each with Integer.parseInt first to get 7.
         */
        private String BeGoodCount;
        private String AttenCount;
        private String FanCount;
        private String PhotoCount;
        /**
         * IsAdmin, IsVip and IsFamous are strings, and no fixed set of values is enforced here. A
         * null flag means it was never set.
         */
        private String IsAdmin;
        private String IsVip;
        /**
         * Text date, not parsed here.
         */
        private String CreateDate;
        private String Introduction;
        private String IsFamous;
        private String Cover;
        private String ImgCode;
        /**
         * BeanHis.DataBean also has this field, held the same way as a String with the same
         * accessor names.
         */
        private String certType;
        /**
         * IDCardImg and IDCardVerify are independent strings, so setting one does not change the
         * other.
         */
        private String IDCardImg;
        private String IDCardVerify;

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getUTokenkey() {
            return UTokenkey;
        }

        public void setUTokenkey(String UTokenkey) {
            this.UTokenkey = UTokenkey;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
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

        public String getBeGoodCount() {
            return BeGoodCount;
        }

        public void setBeGoodCount(String BeGoodCount) {
            this.BeGoodCount = BeGoodCount;
        }

        public String getAttenCount() {
            return AttenCount;
        }

        public void setAttenCount(String AttenCount) {
            this.AttenCount = AttenCount;
        }

        public String getFanCount() {
            return FanCount;
        }

        public void setFanCount(String FanCount) {
            this.FanCount = FanCount;
        }

        public String getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(String PhotoCount) {
            this.PhotoCount = PhotoCount;
        }

        public String getIsAdmin() {
            return IsAdmin;
        }

        public void setIsAdmin(String IsAdmin) {
            this.IsAdmin = IsAdmin;
        }

        public String getIsVip() {
            return IsVip;
        }

        public void setIsVip(String IsVip) {
            this.IsVip = IsVip;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getIsFamous() {
            return IsFamous;
        }

        public void setIsFamous(String IsFamous) {
            this.IsFamous = IsFamous;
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

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getIDCardImg() {
            return IDCardImg;
        }

        public void setIDCardImg(String IDCardImg) {
            this.IDCardImg = IDCardImg;
        }

        public String getIDCardVerify() {
            return IDCardVerify;
        }

        public void setIDCardVerify(String IDCardVerify) {
            this.IDCardVerify = IDCardVerify;
        }
    }
}
