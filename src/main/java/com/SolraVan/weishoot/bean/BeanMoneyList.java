/*
 * Holds a response with a String status code, a message, a time string and one data object. That
 * object carries two String totals and a list of detail entries. Each detail entry has thirteen
 * fields: twelve Strings and one typed Object. Accessors store and return values unchanged, so
 * amounts stay text and any sum or comparison needs parsing by the caller.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanMoneyList {

    private String code;
    /**
     * One object, not a list; null until setData, so check it before reading the totals or the
     * detail list.
     */
    private DataBean data;
    private String msg;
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
         * AvailableCash and Integration are Strings. Nothing here checks that they parse, or that
         * they match any total worked out from the detail entries.
         */
        private String AvailableCash;
        private String Integration;
        /**
         * Stored and returned as the same list reference, so edits made through getDetail change
         * this object.
         */
        private List<DetailBean> detail;

        public String getIntegration() {
            return Integration;
        }

        public String getAvailableCash() {
            return AvailableCash;
        }

        public void setAvailableCash(String AvailableCash) {
            this.AvailableCash = AvailableCash;
        }

        public void setIntegration(String Integration) {
            this.Integration = Integration;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            private String IType;
            /**
             * A field named Integration exists both here and on DataBean;
             * DetailBean.getIntegration reads this entry's own value, not the outer total.
             */
            private String Integration;
            private String CreateDate;
            private String OptionType;
            /**
             * Type, IType and OptionType are three separate String fields; nothing here links one
             * to another.
             */
            private String Type;
            private String OptionDesc;
            private String TCode;
            private String UCode;
            /**
             * Typed Object, so any value stored here keeps its runtime type. Callers must test it
             * with instanceof or cast it before use, and a wrong cast throws ClassCastException.
             */
            private Object PName;
            private String OwnerUCode;
            private String RCode;
            /**
             * Text holding an amount. Parsing it with new BigDecimal("0.10") keeps the exact
             * decimal, whereas Double.parseDouble("0.10") gives a binary approximation.
             */
            private String Moneys;
            private String PayId;

            public String getPayId() {
                return PayId;
            }

            public void setPayId(String payId) {
                PayId = payId;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getRCode() {
                return RCode;
            }

            public void setRCode(String RCode) {
                this.RCode = RCode;
            }

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getTCode() {
                return TCode;
            }

            public void setTCode(String TCode) {
                this.TCode = TCode;
            }

            public String getOptionType() {
                return OptionType;
            }

            public void setOptionType(String OptionType) {
                this.OptionType = OptionType;
            }

            public String getOptionDesc() {
                return OptionDesc;
            }

            public void setOptionDesc(String OptionDesc) {
                this.OptionDesc = OptionDesc;
            }

            public String getMoneys() {
                return Moneys;
            }

            public void setMoneys(String Moneys) {
                this.Moneys = Moneys;
            }

            public Object getPName() {
                return PName;
            }

            public void setPName(Object PName) {
                this.PName = PName;
            }

            public String getOwnerUCode() {
                return OwnerUCode;
            }

            public void setOwnerUCode(String OwnerUCode) {
                this.OwnerUCode = OwnerUCode;
            }

            public String getIType() {
                return IType;
            }

            public void setIType(String IType) {
                this.IType = IType;
            }

            public String getIntegration() {
                return Integration;
            }

            public void setIntegration(String Integration) {
                this.Integration = Integration;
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
