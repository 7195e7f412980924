/*
 * Holds a response with a String status code, a message and one record of eleven String fields.
 * The accessors store and return values unchanged, so every field is null until set and nothing is
 * parsed or validated. All eleven field names also appear in BeanLogin.DataBean, but the two are
 * separate types, and this one does not implement Serializable.
 */
package com.SolraVan.weishoot.bean;

public class BeanRegister {

    private String code;
    private String msg;
    /**
     * A single record; null until setData, so check it before reading any field.
     */
    private DataBean data;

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

    /**
     * Not Serializable, unlike BeanLogin.DataBean. Nothing here converts between the two types, so
     * moving values into a BeanLogin record means calling each setter.
     */
    public static class DataBean {

        private String UTokenkey;
        private String UCode;
        private String CreateDate;
        /**
         * The counts are Strings, so parse them before arithmetic: in Java, "12" + 1 concatenates
         * to "121" rather than giving 13.
         */
        private String AttenCount;
        private String BeGoodCount;
        private String FanCount;
        private String IsAdmin;
        private String IsVip;
        private String NickName;
        private String Telephone;
        private String UserHead;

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
    }
}
