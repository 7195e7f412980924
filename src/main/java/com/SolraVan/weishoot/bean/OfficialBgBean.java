/*
 * Holds a response envelope made of an int status code, a message string and a list of DataBean
 * records. Each record is a flat set of String properties read and written only through plain
 * getters and setters. Nothing is computed or checked, and every value is stored as given,
 * including flags and dates, so callers must parse or compare the strings themselves. Both classes
 * implement Serializable, so a whole response can go through Java serialization, list included, as
 * long as the list object itself is serializable.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes earlier serialized copies fail to read back.
 */
public class OfficialBgBean implements Serializable {

    private int code;
    private String msg;
    /**
     * The list is stored and returned by reference, with no copy and no null check. An unset list
     * reads as null, not as an empty list.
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

    /**
     * Must stay Serializable itself, because serializing the outer object also writes each element
     * of the data list.
     */
    public static class DataBean implements Serializable {

        private String BId;
        private String UCode;
        private String Name;
        private String PicUrl;
        private String MakeCount;
        private String Listorder;
        /**
         * IsVip, IsRecommand, IsBest and IsDel are flags kept as Strings, so callers test them by
         * string comparison rather than as booleans. An unset flag reads as null, so call equals
         * on the constant, not on the getter result.
         */
        private String IsVip;
        private String IsRecommand;
        private String IsBest;
        private String IsDel;
        private String CreateDate;
        private String UpdateDate;
        private String ROW_NUMBER;

        public String getBId() {
            return BId;
        }

        public void setBId(String BId) {
            this.BId = BId;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getMakeCount() {
            return MakeCount;
        }

        public void setMakeCount(String MakeCount) {
            this.MakeCount = MakeCount;
        }

        public String getListorder() {
            return Listorder;
        }

        public void setListorder(String Listorder) {
            this.Listorder = Listorder;
        }

        public String getIsVip() {
            return IsVip;
        }

        public void setIsVip(String IsVip) {
            this.IsVip = IsVip;
        }

        public String getIsRecommand() {
            return IsRecommand;
        }

        public void setIsRecommand(String IsRecommand) {
            this.IsRecommand = IsRecommand;
        }

        public String getIsBest() {
            return IsBest;
        }

        public void setIsBest(String IsBest) {
            this.IsBest = IsBest;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String UpdateDate) {
            this.UpdateDate = UpdateDate;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }
    }
}
