/*
 * Holds a reply made of a numeric code, a message and a data part whose single field is a list of
 * picture-ad entries. Nothing here parses, checks or orders the entries. Every value passes in and
 * out through plain getters and setters, so callers read getData().getPictorialTop() and must
 * handle null at each step, since no field gets a default object. Every entry field is a String,
 * including times, flags and sort keys, so any comparison or arithmetic needs the caller to parse
 * them first.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class PictorialADBean {

    /**
     * Primitive int, so it reads 0 until set; a 0 here cannot be told apart from a code that was
     * never filled in.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the single list field, whose capitalized name PictorialTop is kept as spelled, so
     * anything that maps by field name must use that exact spelling.
     */
    public static class DataBean {
        /**
         * Null until set; an empty list and a missing one are different states, and callers must
         * handle both.
         */
        private List<PictorialTopBean> PictorialTop;

        public List<PictorialTopBean> getPictorialTop() {
            return PictorialTop;
        }

        public void setPictorialTop(List<PictorialTopBean> PictorialTop) {
            this.PictorialTop = PictorialTop;
        }

        /**
         * One ad entry; all nineteen fields are Strings and stay null until set.
         */
        public static class PictorialTopBean {

            private String ACode;
            private String AName;
            private String AImage;
            private String ALink;
            /**
             * StartTime and EndTime are text, so comparing them as strings orders them by
             * character, not by time; parse them before any date check.
             */
            private String StartTime;
            private String EndTime;
            private String CreateDate;
            private String CreateUCode;
            private String isDel;
            private String isLogin;
            private String AImage_iPhoneX;
            private String UrlType;
            private String Describe;
            /**
             * sort is text, and as strings "10" orders before "9", so parse it to a number before
             * sorting entries.
             */
            private String sort;
            private String AType;
            private String ACountDown;
            private String Version;
            private String ROW_NUMBER;
            /**
             * Code is a String, separate from the outer int code; the setter's parameter is
             * lowercase code, so the plain assignment there reaches this field without needing
             * this.
             */
            private String Code;

            public String getCode() {
                return Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public String getACode() {
                return ACode;
            }

            public void setACode(String ACode) {
                this.ACode = ACode;
            }

            public String getAName() {
                return AName;
            }

            public void setAName(String AName) {
                this.AName = AName;
            }

            public String getAImage() {
                return AImage;
            }

            public void setAImage(String AImage) {
                this.AImage = AImage;
            }

            public String getALink() {
                return ALink;
            }

            public void setALink(String ALink) {
                this.ALink = ALink;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getCreateUCode() {
                return CreateUCode;
            }

            public void setCreateUCode(String CreateUCode) {
                this.CreateUCode = CreateUCode;
            }

            public String getIsDel() {
                return isDel;
            }

            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }

            public String getIsLogin() {
                return isLogin;
            }

            public void setIsLogin(String isLogin) {
                this.isLogin = isLogin;
            }

            /**
             * A second image field alongside AImage; the bean does not choose between the two, so
             * the caller decides which one to read.
             */
            public String getAImage_iPhoneX() {
                return AImage_iPhoneX;
            }

            public void setAImage_iPhoneX(String AImage_iPhoneX) {
                this.AImage_iPhoneX = AImage_iPhoneX;
            }

            public String getUrlType() {
                return UrlType;
            }

            public void setUrlType(String UrlType) {
                this.UrlType = UrlType;
            }

            public String getDescribe() {
                return Describe;
            }

            public void setDescribe(String Describe) {
                this.Describe = Describe;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getAType() {
                return AType;
            }

            public void setAType(String AType) {
                this.AType = AType;
            }

            public String getACountDown() {
                return ACountDown;
            }

            public void setACountDown(String ACountDown) {
                this.ACountDown = ACountDown;
            }

            public String getVersion() {
                return Version;
            }

            public void setVersion(String Version) {
                this.Version = Version;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }
    }
}
