/*
 * Holds a response with an int status code, a message and a list of records, each with twelve
 * String fields. The accessors store and return values unchanged, so unset Strings and the list
 * read as null and code reads as 0. BeanTodayListago has the same fields and accessors and differs
 * only in implementing Serializable.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanTodayList {

    /**
     * An int, so an absent code reads as 0; the String codes of BeanHotCircle and BeanLogin are
     * compared with equals instead.
     */
    private int code;
    private String msg;
    /**
     * Null until setData; the getter returns the same list reference that was set, not a copy.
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
     * Not Serializable, so writing one of these records with ObjectOutputStream throws
     * NotSerializableException; BeanTodayListago.DataBean is the serializable type with the same
     * fields.
     */
    public static class DataBean {

        private String TsCode;
        private String Title;
        private String ICoin;
        private String CoverImg;
        private String RuleUrl;
        private String Integration;
        /**
         * UCodes, NickNames and UserHeads are each a single String, not a list; nothing here
         * splits them into parts.
         */
        private String UCodes;
        private String NickNames;
        private String UserHeads;
        private String CreateUCode;
        private String StartDate;
        /**
         * ImgCount and ICoin are Strings, so parse them before any arithmetic; StartDate is
         * likewise kept as unparsed text.
         */
        private String ImgCount;

        public String getTsCode() {
            return TsCode;
        }

        public void setTsCode(String TsCode) {
            this.TsCode = TsCode;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getICoin() {
            return ICoin;
        }

        public void setICoin(String ICoin) {
            this.ICoin = ICoin;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public void setCoverImg(String CoverImg) {
            this.CoverImg = CoverImg;
        }

        public String getRuleUrl() {
            return RuleUrl;
        }

        public void setRuleUrl(String RuleUrl) {
            this.RuleUrl = RuleUrl;
        }

        public String getIntegration() {
            return Integration;
        }

        public void setIntegration(String Integration) {
            this.Integration = Integration;
        }

        public String getUCodes() {
            return UCodes;
        }

        public void setUCodes(String UCodes) {
            this.UCodes = UCodes;
        }

        public String getNickNames() {
            return NickNames;
        }

        public void setNickNames(String NickNames) {
            this.NickNames = NickNames;
        }

        public String getUserHeads() {
            return UserHeads;
        }

        public void setUserHeads(String UserHeads) {
            this.UserHeads = UserHeads;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String CreateUCode) {
            this.CreateUCode = CreateUCode;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getImgCount() {
            return ImgCount;
        }

        public void setImgCount(String ImgCount) {
            this.ImgCount = ImgCount;
        }
    }
}
