/*
 * Wraps one user record in a DataBean alongside a String code and a message. The DataBean keeps
 * every field, counts included, as a String, and each accessor just stores or returns it.
 */
package com.SolraVan.weishoot.bean;

public class BeanForget {
    /**
     * A String, so it is compared with equals, and it is null if never set.
     */
    private String code;
    private String msg;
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
     * Unlike the DataBeans in BeanCirclepar and BeanFansList, this one does not implement
     * Serializable, so as declared it cannot be written with Java serialization.
     */
    public static class DataBean {

        private String UCode;
        private String UTokenkey;
        private String Telephone;
        private String NickName;
        private String UserHead;
        /**
         * BeGoodCount, AttenCount and FanCount are Strings. Changing one means parsing it,
         * adjusting the number and setting the text back, and an unset count is null, not 0.
         */
        private String BeGoodCount;
        private String AttenCount;
        private String FanCount;
        /**
         * IsAdmin and IsVip are Strings rather than booleans, so callers compare text, and null
         * means never set.
         */
        private String IsAdmin;
        private String IsVip;
        /**
         * Stored as raw text with no parsing or format check.
         */
        private String CreateDate;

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
