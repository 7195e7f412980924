/*
 * Wraps a single record, a Serializable DataBean, with a String code and a message. Unlike
 * BeanCircle, the payload here is one object rather than lists. DataBean is a flat set of fields
 * whose getters and setters only store and return values, so nothing is checked or converted on
 * the way in or out.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;

public class BeanCirclepar {

    /**
     * A String, so it is compared with equals, and it is null until set.
     */
    private String code;
    private DataBean data;
    private String msg;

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
     * Only this nested class implements Serializable, not the wrapper, so an instance can be
     * serialized alone but the wrapper around it cannot. No serialVersionUID is declared, so the
     * runtime derives one from the class's shape. Adding, removing or retyping a field then makes
     * previously serialized copies fail to load.
     */
    public static class DataBean implements Serializable {

        private String CCode;
        private String CName;
        private String ICoin;
        private String CoverImg;
        private String Introduction;
        private String CreateUCode;
        private String IsGroup;
        private String IsFamous;
        /**
         * The only int field here. It reads 0 until set, while every other field reads null.
         */
        private int ISAllow;
        private String IsPublic;
        private String LimitUser;
        private String IsRecommend;
        private String HotPoint;
        private String Ranking;
        private String MStatus;
        /**
         * Starts with a lower-case c, so its accessors are getcType and setcType rather than
         * getCType.
         */
        private String cType;
        /**
         * MemberCount, AuditMemberCount and PicCount are Strings, so a caller must parse them
         * before adding or comparing, and an unset one is null.
         */
        private String MemberCount;
        private String AuditMemberCount;
        private String PicCount;
        private String Exists;

        public String getIsFamous() {
            return IsFamous;
        }

        /**
         * Assigns without this because the parameter isFamous differs from the field IsFamous in
         * case, and Java names are case-sensitive. Renaming the parameter to IsFamous would make
         * this line assign the parameter to itself.
         */
        public void setIsFamous(String isFamous) {
            IsFamous = isFamous;
        }

        public String getcType() {
            return cType;
        }

        public void setcType(String cType) {
            this.cType = cType;
        }

        public String getMStatus() {
            return MStatus;
        }

        public void setMStatus(String MStatus) {
            this.MStatus = MStatus;
        }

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


        public int getISAllow() {
            return ISAllow;
        }

        public void setISAllow(int ISAllow) {
            this.ISAllow = ISAllow;
        }

        public String getIsPublic() {
            return IsPublic;
        }

        public void setIsPublic(String IsPublic) {
            this.IsPublic = IsPublic;
        }

        public String getLimitUser() {
            return LimitUser;
        }

        public void setLimitUser(String LimitUser) {
            this.LimitUser = LimitUser;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getHotPoint() {
            return HotPoint;
        }

        public void setHotPoint(String HotPoint) {
            this.HotPoint = HotPoint;
        }

        public String getRanking() {
            return Ranking;
        }

        public void setRanking(String Ranking) {
            this.Ranking = Ranking;
        }

        public String getIsGroup() {
            return IsGroup;
        }

        public void setIsGroup(String IsGroup) {
            this.IsGroup = IsGroup;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String CreateUCode) {
            this.CreateUCode = CreateUCode;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(String MemberCount) {
            this.MemberCount = MemberCount;
        }

        public String getAuditMemberCount() {
            return AuditMemberCount;
        }

        public void setAuditMemberCount(String AuditMemberCount) {
            this.AuditMemberCount = AuditMemberCount;
        }

        public String getPicCount() {
            return PicCount;
        }

        public void setPicCount(String PicCount) {
            this.PicCount = PicCount;
        }

        public String getExists() {
            return Exists;
        }

        public void setExists(String Exists) {
            this.Exists = Exists;
        }
    }
}
