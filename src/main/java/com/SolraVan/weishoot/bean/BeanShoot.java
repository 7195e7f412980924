/*
 * Holds a list of DataBean records plus message and code strings. Both the outer class and
 * DataBean implement Serializable, so a filled instance can be written with Java object
 * serialization. Some record fields have setters and can be edited in place; the rest can only be
 * read.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class BeanShoot implements Serializable {
    private List<DataBean> data;
    private String msg;
    /**
     * The code is a String here rather than an int, so compare it with equals; == only checks
     * whether two references are the same object.
     */
    private String code;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * DataBean must also be Serializable, because serializing a BeanShoot writes every element of
     * data. An element that was not Serializable would make writeObject throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String CreateDate;
        private String SCode;
        private String Title;
        /**
         * ISCollect, IsRecommend and IsFocus hold flag values as strings, so callers compare them
         * as text. A null means the field was never assigned.
         */
        private String ISCollect;
        private String CoverImgNew;
        private String CreateUCode;
        /**
         * ischeck is the only boolean in the record. It starts false rather than null, and it can
         * be changed through setIscheck independently of every other value.
         */
        private boolean ischeck;
        private String CName;
        private String CType;
        /**
         * Clicks has a getter only, like CreateDate, NickName, UserHead and Total, so these cannot
         * be changed through this class. Every other string here has a setter.
         */
        private String Clicks;
        private String HtmlContent;
        private String IsRecommend;
        private String NickName;
        private String UserHead;
        private String IsFocus;
        private String STId;
        private String Content;
        private String Total;
        /**
         * mTid starts with a lowercase letter, so its accessors are named getmTid and setmTid
         * rather than getMTid and setMTid.
         */
        private String mTid;

        public String getCreateDate() {
            return CreateDate;
        }

        public String getSCode() {
            return SCode;
        }

        /**
         * Setters replace the stored value without any check. A null is accepted and later
         * returned unchanged by the matching getter.
         */
        public void setSCode(String SCode) {
            this.SCode = SCode;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getISCollect() {
            return ISCollect;
        }

        public void setISCollect(String ISCollect) {
            this.ISCollect = ISCollect;
        }

        public String getCoverImgNew() {
            return CoverImgNew;
        }

        public void setCoverImgNew(String CoverImgNew) {
            this.CoverImgNew = CoverImgNew;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String CreateUCode) {
            this.CreateUCode = CreateUCode;
        }

        /**
         * Boolean accessors use the "is" prefix, so the field ischeck gets the doubled name
         * isIscheck.
         */
        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getCType() {
            return CType;
        }

        public void setCType(String CType) {
            this.CType = CType;
        }

        public String getClicks() {
            return Clicks;
        }

        public String getHtmlContent() {
            return HtmlContent;
        }

        public void setHtmlContent(String HtmlContent) {
            this.HtmlContent = HtmlContent;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserHead() {
            return UserHead;
        }

        public String getIsFocus() {
            return IsFocus;
        }

        public void setIsFocus(String IsFocus) {
            this.IsFocus = IsFocus;
        }

        public String getSTId() {
            return STId;
        }

        public void setSTId(String STId) {
            this.STId = STId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTotal() {
            return Total;
        }

        public String getmTid() {
            return mTid;
        }

        public void setmTid(String mTid) {
            this.mTid = mTid;
        }
    }
}
