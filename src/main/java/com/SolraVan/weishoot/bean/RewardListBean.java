/*
 * Holds a reply whose data is a list of reward rows with no page wrapper, plus a numeric code, a
 * message and a time string. The rows are plain holders, and Money is the only numeric row field.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class RewardListBean {

    private int code;
    private String msg;
    /**
     * time is kept as text, and nothing here parses it.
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
     * One reward row; every field except Money is a String and reads null until set.
     */
    public static class DataBean {

        private String PRCode;
        private String TCode;
        private String UCode;
        private String OrderId;
        /**
         * A double, so binary floating point applies: 0.1 + 0.2 gives 0.30000000000000004. Round
         * or format before showing or comparing amounts, and use BigDecimal if sums must be exact.
         */
        private double Money;
        private String CreateDate;
        private String NickName;
        private String UserHead;
        /**
         * ROW_NUMBER is text, so ordering rows by it as strings puts "10" before "2".
         */
        private String ROW_NUMBER;
        /**
         * Named in lowercase with an underscore, unlike the capitalized fields around it, so its
         * accessors are getUc_certtype and setUc_certtype.
         */
        private String uc_certtype;

        public String getUc_certtype() {
            return uc_certtype;
        }

        public void setUc_certtype(String uc_certtype) {
            this.uc_certtype = uc_certtype;
        }

        public String getPRCode() {
            return PRCode;
        }

        public void setPRCode(String PRCode) {
            this.PRCode = PRCode;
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

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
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

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }
    }
}
