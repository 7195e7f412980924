/*
 * Holds a response with an int status code, a message and a list of records. Every record field is
 * a String except one boolean selection mark. The accessors pass values through unchanged, so
 * unset Strings and the list read as null, code reads as 0 and the mark reads as false.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanFriendShape {

    private int code;
    private String msg;
    /**
     * Stored and returned as the same reference, so changes made through the list from getData
     * show up in this bean.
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

    public static class DataBean {

        private String ACode;
        private String GCode;
        private String PCode;
        private String FCode;
        private String CreateDate;
        private String UCode;
        private String NickName;
        private String Introduction;
        private String UserHead;
        private String WLevel;
        /**
         * A String like the other fields, so ordering by it needs parsing first: compared as text,
         * "10" comes before "9".
         */
        private String ROW_NUMBER;
        /**
         * The only non-String field of a record. As a primitive boolean it starts false on every
         * new instance and afterwards holds whatever setSelect last wrote.
         */
        private boolean isSelect;

        public String getACode() {
            return ACode;
        }

        public void setACode(String ACode) {
            this.ACode = ACode;
        }

        public String getGCode() {
            return GCode;
        }

        public void setGCode(String GCode) {
            this.GCode = GCode;
        }

        public String getPCode() {
            return PCode;
        }

        public void setPCode(String PCode) {
            this.PCode = PCode;
        }

        public String getFCode() {
            return FCode;
        }

        public void setFCode(String FCode) {
            this.FCode = FCode;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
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

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getWLevel() {
            return WLevel;
        }

        public void setWLevel(String WLevel) {
            this.WLevel = WLevel;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        /**
         * The pair is named getSelect/setSelect over the field isSelect, so under JavaBeans naming
         * the property is "select", not "isSelect".
         */
        public boolean getSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
