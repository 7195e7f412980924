/*
 * Holds a response with a String status code, a message, a time string and a single record of
 * account fields. The outer class and its DataBean both implement Serializable, so a whole
 * instance, record included, can go through Java serialization. The record's fields are Strings,
 * ints and one boolean. Accessors store and return values unchanged. Unset Strings read as null,
 * unset ints as 0, and the boolean starts as true.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;

public class BeanLogin implements Serializable {

    private String code;
    private String msg;
    /**
     * A single record rather than a list. It is null until setData is called, so callers must
     * check it before reading any account field.
     */
    private DataBean data;
    /**
     * Kept as text; nothing here parses it as a time.
     */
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

    /**
     * Serializable like the outer class. If a field of a non-serializable type were added here,
     * writing a BeanLogin that holds it with ObjectOutputStream would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String UCode;
        /**
         * UTokenkey and RongCloudToken are plain Strings, and they are written along with the rest
         * of the object whenever it is serialized.
         */
        private String UTokenkey;
        private String Telephone;
        private String NickName;
        private String UserHead;
        private String BeGoodCount;
        private String AttenCount;
        /**
         * FanCount here and FansCount further down are two separate fields with separate
         * accessors, so setting one leaves the other unchanged.
         */
        private String FanCount;
        private String IsAdmin;
        private String IsVip;
        private String CreateDate;
        private String RongCloudToken;
        private String IsFamous;
        private String ROW_NUMBER;
        /**
         * isAnchor, IDCardCheck, isNew and isOfficial are ints, so an unset value reads 0 and
         * cannot be told apart from a 0 that was set. Flags such as IsAdmin and IsVip are Strings
         * and read null when unset.
         */
        private int isAnchor;
        private String isCompany;
        private String BackgroundPath;
        private String IsAttention;
        private String IDCardImg;
        private String IDCardVerify;
        private String FansCount;
        private String Cover;
        private String ImgCode;
        private String certType;
        private String Introduction;
        private String PhotoCount;
        private int IDCardCheck;
        private String Sex;
        private String certLastDate;
        private int isNew;
        /**
         * The only field with an initializer. A new DataBean reads true here until
         * setApprovePhotoSale(false) is called, while every other field starts as null or 0.
         */
        private boolean isApprovePhotoSale=true;

        /**
         * isOfficial and AuthID are declared after their accessors; Java resolves fields wherever
         * they are declared in the class, so this order has no effect.
         */
        public int getIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        private int isOfficial;

        public String getAuthID() {
            return AuthID;
        }

        /**
         * Setters such as this one assign without this. because the parameter name differs from
         * the field only by case. If the parameter is renamed to match the field exactly, the
         * assignment needs this. or it will only write to the parameter.
         */
        public void setAuthID(String authID) {
            AuthID = authID;
        }

        private String AuthID;

        /**
         * Named with the is prefix used for boolean getters, so under JavaBeans naming the
         * property is approvePhotoSale.
         */
        public boolean isApprovePhotoSale() {
            return isApprovePhotoSale;
        }

        public void setApprovePhotoSale(boolean approvePhotoSale) {
            isApprovePhotoSale = approvePhotoSale;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String isAttention) {
            IsAttention = isAttention;
        }

        public String getFansCount() {
            return FansCount;
        }

        public void setFansCount(String fansCount) {
            FansCount = fansCount;
        }

        public String getCertLastDate() {
            return certLastDate;
        }

        public void setCertLastDate(String certLastDate) {
            this.certLastDate = certLastDate;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public int getIDCardCheck() {
            return IDCardCheck;
        }

        public void setIDCardCheck(int IDCardCheck) {
            this.IDCardCheck = IDCardCheck;
        }

        public String getBackgroundPath() {
            return BackgroundPath;
        }

        public void setBackgroundPath(String backgroundPath) {
            BackgroundPath = backgroundPath;
        }

        public String getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(String isCompany) {
            this.isCompany = isCompany;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String introduction) {
            Introduction = introduction;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String cover) {
            Cover = cover;
        }

        public String getImgCode() {
            return ImgCode;
        }

        public void setImgCode(String imgCode) {
            ImgCode = imgCode;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(String photoCount) {
            PhotoCount = photoCount;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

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

        public String getRongCloudToken() {
            return RongCloudToken;
        }

        public void setRongCloudToken(String RongCloudToken) {
            this.RongCloudToken = RongCloudToken;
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

        public String getIsFamous() {
            return IsFamous;
        }

        public void setIsFamous(String IsFamous) {
            this.IsFamous = IsFamous;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }
    }
}
