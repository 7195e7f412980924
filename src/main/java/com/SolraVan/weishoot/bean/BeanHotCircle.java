/*
 * Holds a response with a String status code, a message and a list of records, each with twelve
 * String fields. Every accessor just stores or returns its field, so all values are null until
 * set. Nothing is parsed, validated or copied, and getData hands back the stored list itself.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanHotCircle {

    /**
     * Typed String here, unlike the int code of BeanFoundCircle, so checks must compare text with
     * equals, and an unset code is null rather than 0.
     */
    private String code;
    private String msg;
    /**
     * Null until setData; the getter returns the same list reference that was set.
     */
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares several field names with BeanFoundCircle.DataBean but is a separate type, without the
     * members list, ordering fields or photo list, so a record of one type cannot be passed where
     * the other is expected.
     */
    public static class DataBean {

        private String CCode;
        private String CName;
        private String ICoin;
        private String CoverImg;
        private String Introduction;
        private String CreateUCode;
        private String IsGroup;
        private String LimitUser;
        /**
         * A String, so sorting by it needs parsing: as text, "100" sorts before "20".
         */
        private String HotPoint;
        /**
         * ISAllow and Exists are Strings with no checked values, so how a yes/no reading is taken
         * from them is left to the caller.
         */
        private String ISAllow;
        private String MemberCount;
        private String Exists;

        public String getCCode() {
            return CCode;
        }

        public void setCCode(String CCode) {
            this.CCode = CCode;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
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

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String CreateUCode) {
            this.CreateUCode = CreateUCode;
        }

        public String getIsGroup() {
            return IsGroup;
        }

        public void setIsGroup(String IsGroup) {
            this.IsGroup = IsGroup;
        }

        public String getLimitUser() {
            return LimitUser;
        }

        public void setLimitUser(String LimitUser) {
            this.LimitUser = LimitUser;
        }

        public String getHotPoint() {
            return HotPoint;
        }

        public void setHotPoint(String HotPoint) {
            this.HotPoint = HotPoint;
        }

        public String getISAllow() {
            return ISAllow;
        }

        public void setISAllow(String ISAllow) {
            this.ISAllow = ISAllow;
        }

        public String getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(String MemberCount) {
            this.MemberCount = MemberCount;
        }

        public String getExists() {
            return Exists;
        }

        public void setExists(String Exists) {
            this.Exists = Exists;
        }
    }
}
