/*
 * Holds an int status code, a message, a time string and a list of DataBean rows. Each row is a
 * Serializable, flat set of String fields plus an int IsAttention, and it only stores and returns
 * the values it is given.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class BeanFansList {

    /**
     * An int, unlike BeanCircle's String code, so it is compared with ==.
     */
    private int code;
    private String msg;
    /**
     * Kept as raw text and never parsed here, so its format is whatever was set.
     */
    private String time;
    /**
     * Null until setData runs, and returned by reference, so changes to the returned list show up
     * in this object.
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
     * Serializable with no serialVersionUID declared, so the runtime computes one from the fields.
     * Changing those fields stops older serialized rows from loading.
     */
    public static class DataBean implements Serializable{

        private String ACode;
        private String UCode;
        private String NickName;
        private String GCode;
        private String PCode;
        private String Introduction;
        private String UserHead;
        private String WLevel;
        private String FCode;
        private String CreateDate;
        /**
         * A String, so ordering rows by it compares text unless it is parsed. For example, "10"
         * sorts before "9".
         */
        private String ROW_NUMBER;
        /**
         * The only int field in the row, reading 0 until set, while every other field reads null
         * when unset.
         */
        private int IsAttention;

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

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }
    }
}
