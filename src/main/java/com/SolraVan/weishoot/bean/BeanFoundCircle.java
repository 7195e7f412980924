/*
 * Holds a response made of an int status code, a message and a list of records, where each record
 * also carries a list of member entries and a list of photo strings. Values go in only through the
 * setters and come out through the getters. No method checks, converts or copies anything, so
 * every reference field stays null until it is set and code stays 0. Lists are stored and returned
 * as the same reference, so editing a returned list edits this bean. Counts and flags are kept as
 * Strings, and any parsing is left to the caller.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanFoundCircle {

    /**
     * Typed int, so an unset value reads as 0 rather than null; BeanHotCircle keeps the same slot
     * as a String.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers that iterate it need a null check; an empty list is
     * kept as given.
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
     * One record of the data list. It is a static nested class, so it can be created without an
     * outer BeanFoundCircle instance.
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
        private String IsRecommend;
        private String CType;
        private String HotPoint;
        private String ListOrder;
        /**
         * MemberCount and PhotoCount are Strings, so arithmetic needs Integer.parseInt first,
         * which throws NumberFormatException on non-numeric text; as Strings, "9" sorts after
         * "10".
         */
        private String MemberCount;
        private String PhotoCount;
        private String ROW_NUMBER;
        /**
         * Kept separately from MemberCount; nothing here keeps the size of this list and that
         * count in step.
         */
        private List<MembersBean> Members;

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

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getCType() {
            return CType;
        }

        public void setCType(String CType) {
            this.CType = CType;
        }

        public String getHotPoint() {
            return HotPoint;
        }

        public void setHotPoint(String HotPoint) {
            this.HotPoint = HotPoint;
        }

        public String getListOrder() {
            return ListOrder;
        }

        public void setListOrder(String ListOrder) {
            this.ListOrder = ListOrder;
        }

        public String getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(String MemberCount) {
            this.MemberCount = MemberCount;
        }

        public String getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(String PhotoCount) {
            this.PhotoCount = PhotoCount;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public List<MembersBean> getMembers() {
            return Members;
        }

        public void setMembers(List<MembersBean> Members) {
            this.Members = Members;
        }

        /**
         * photoList is declared below these accessors, and field position has no effect in Java;
         * like Members, it is null until set, and the getter returns the same list reference.
         */
        public List<String> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<String> photoList) {
            this.photoList = photoList;
        }

        private List<String> photoList;

        /**
         * Two-String entry, reached in this file only through the Members list of DataBean.
         */
        public static class MembersBean {

            private String UCode;
            private String UserHead;

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getUserHead() {
                return UserHead;
            }

            public void setUserHead(String UserHead) {
                this.UserHead = UserHead;
            }
        }
    }
}
