/*
 * Holds a reply with a code, a message and a list of DataBean entries, each describing one picture
 * item with its owner, its image, its price, its size and several text flags. The classes only
 * store values through getters and setters, doing no checks or conversion, so a field stays null,
 * or 0 for the int fields, until its setter is called.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanBanklist {

    /**
     * A String, unlike AtMeBean's int code, so compare it with equals.
     */
    private String code;
    private String msg;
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

    /**
     * Returns the held list itself, null until setData runs; edits through it change the bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One picture item; the text fields carry codes, names and flags, while only ImgPrice,
     * PicWidth and PicHeight are numbers.
     */
    public static class DataBean {

        private String TCode;
        private String UCode;
        private String NickName;
        private String UserHead;
        /**
         * IsAttention, IsBuyed, IsVip, isCele, IsSale and isOnlyMoney are text flags, so read them
         * by comparing strings with equals.
         */
        private String IsAttention;
        private String IsBuyed;
        private String IsVip;
        private String isCele;
        private String IsSale;
        /**
         * isOnlyMoney and isCele begin in lower case unlike their neighbours; their accessors
         * still read getIsOnlyMoney and getIsCele.
         */
        private String isOnlyMoney;
        private String PCode;
        private String ImgCode;
        private String ImgName;
        private String TType;
        /**
         * 0 stands both for a price that was never set and for a price set to 0.
         */
        private int ImgPrice;
        /**
         * Width and height are ints, so compute a ratio in floating point, e.g. a height of 1920
         * over a width of 1080 gives 1 in int division but about 1.78 as float.
         */
        private int PicWidth;
        private int PicHeight;
        /**
         * CreateDate and DateTime are both text with no format fixed here; nothing keeps them in
         * agreement.
         */
        private String CreateDate;
        private String DateTime;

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

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getIsBuyed() {
            return IsBuyed;
        }

        public void setIsBuyed(String IsBuyed) {
            this.IsBuyed = IsBuyed;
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

        public String getIsSale() {
            return IsSale;
        }

        public void setIsSale(String IsSale) {
            this.IsSale = IsSale;
        }

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
        }

        public String getPCode() {
            return PCode;
        }

        public void setPCode(String PCode) {
            this.PCode = PCode;
        }

        public String getImgCode() {
            return ImgCode;
        }

        public void setImgCode(String ImgCode) {
            this.ImgCode = ImgCode;
        }

        public String getImgName() {
            return ImgName;
        }

        public void setImgName(String ImgName) {
            this.ImgName = ImgName;
        }

        public String getTType() {
            return TType;
        }

        public void setTType(String TType) {
            this.TType = TType;
        }

        /**
         * Returns the int as stored; no unit is applied here.
         */
        public int getImgPrice() {
            return ImgPrice;
        }

        public void setImgPrice(int ImgPrice) {
            this.ImgPrice = ImgPrice;
        }

        public int getPicWidth() {
            return PicWidth;
        }

        public void setPicWidth(int PicWidth) {
            this.PicWidth = PicWidth;
        }

        public int getPicHeight() {
            return PicHeight;
        }

        public void setPicHeight(int PicHeight) {
            this.PicHeight = PicHeight;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }
    }
}
