/*
 * Holds a response whose data wraps one list of banner entries, each a HomePictorialBannerBean
 * with nineteen String fields. Callers go from getData() to getHomePictorialBanner() to the
 * entries, and both steps can return null until their setters run. Every banner field is a String,
 * including StartTime, EndTime, isDel, sort and ACountDown, so any numeric or date use needs
 * parsing by the caller.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class HomePictorial {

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
     * Its only field is the banner list. The getter returns that same list object, so changes made
     * through it are visible to every holder of this bean.
     */
    public static class DataBean {
        private List<HomePictorialBannerBean> HomePictorialBanner;

        public List<HomePictorialBannerBean> getHomePictorialBanner() {
            return HomePictorialBanner;
        }

        public void setHomePictorialBanner(List<HomePictorialBannerBean> HomePictorialBanner) {
            this.HomePictorialBanner = HomePictorialBanner;
        }

        /**
         * Banners are not filtered here by StartTime, EndTime, isDel or Version. Every entry
         * placed in the list is returned, so any such selection happens in the caller.
         */
        public static class HomePictorialBannerBean {

            private String Code;
            private String ACode;
            private String AName;
            private String AImage;
            private String ALink;
            private String StartTime;
            private String EndTime;
            private String CreateDate;
            private String CreateUCode;
            /**
             * isDel and isLogin begin with a lower-case letter, unlike most fields here, and
             * anything that matches by field name depends on that exact spelling.
             */
            private String isDel;
            private String isLogin;
            private String UrlType;
            private String Describe;
            /**
             * sort is a String, so sorting the values 9, 10 and 2 as text gives 10, 2, 9, while
             * parsing them to ints first gives 2, 9, 10.
             */
            private String sort;
            private String AType;
            /**
             * ACountDown is also text, so a caller using it as a number must parse it and handle
             * null or non-numeric values.
             */
            private String ACountDown;
            private String Version;
            /**
             * A second image string beside AImage. This class never chooses between them, so the
             * caller decides which one to load.
             */
            private String AImage_iPhoneX;
            /**
             * ROW_NUMBER is a String like the rest, so a row position read from it must be parsed
             * before any arithmetic.
             */
            private String ROW_NUMBER;

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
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
