/*
 * Holds a login response as plain data: an int code, a msg string and a DataBean payload, each
 * stored and read through matching accessors with no checks. The payload carries two lists, one of
 * LoginTopBean and one of LoginBackPicBean, and both element types declare the same nineteen
 * String fields with matching accessors. No method reads any field other than its own or has side
 * effects, so values can be set in any order. Every unset reference reads back as null, while code
 * reads back as 0.
 */
package com.SolraVan.weishoot.newstart.entity.login;

import java.io.Serializable;
import java.util.List;

/**
 * Only this outer class declares Serializable; the nested types below declare no interfaces of
 * their own.
 */
public class LoginNewBean implements Serializable {

    /**
     * An int, so an unset instance reports 0 rather than null, and callers cannot tell "never set"
     * from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so getData() can return null and callers must check
     * before reading the lists.
     */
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

    /**
     * Returns the stored DataBean reference itself, so changes made through it are seen by every
     * holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference outright; passing null is accepted and clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created on its own and keeps no link back to the LoginNewBean
     * that holds it.
     */
    public static class DataBean {
        /**
         * The list is kept exactly as given: it may be null, empty or hold null elements, and
         * nothing here checks its order or size.
         */
        private List<LoginTopBean> LoginTop;
        private List<LoginBackPicBean> LoginBackPic;

        /**
         * Hands back the same list object that was stored, not a copy, so adding to or clearing
         * the returned list changes this bean's contents.
         */
        public List<LoginTopBean> getLoginTop() {
            return LoginTop;
        }

        /**
         * Stores the caller's list reference, so later edits the caller makes to that list show
         * through getLoginTop().
         */
        public void setLoginTop(List<LoginTopBean> LoginTop) {
            this.LoginTop = LoginTop;
        }

        /**
         * Like getLoginTop(), this returns the stored list itself and returns null if the list was
         * never set.
         */
        public List<LoginBackPicBean> getLoginBackPic() {
            return LoginBackPic;
        }

        public void setLoginBackPic(List<LoginBackPicBean> LoginBackPic) {
            this.LoginBackPic = LoginBackPic;
        }

        /**
         * An element of the LoginTop list, made of nineteen String fields that all start as null
         * and are never parsed or checked here.
         */
        public static class LoginTopBean {

            private String Code;
            private String ACode;
            private String AName;
            private String AImage;
            private String ALink;
            /**
             * Times are kept as raw Strings, so any parsing or comparison of StartTime and EndTime
             * is left to the caller.
             */
            private String StartTime;
            private String EndTime;
            private String CreateDate;
            private String CreateUCode;
            /**
             * isDel and isLogin are Strings, not booleans, so the flag values are whatever text
             * was set, and null when unset.
             */
            private String isDel;
            private String isLogin;
            private String AImage_iPhoneX;
            private String UrlType;
            private String Describe;
            /**
             * sort is a String, so a plain String comparison orders "10" before "9"; convert it to
             * a number first if numeric order is needed.
             */
            private String sort;
            private String AType;
            private String ACountDown;
            private String Version;
            /**
             * ROW_NUMBER is also held as text, not as an int.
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

            /**
             * For the field isDel the accessor is named getIsDel, while the capitalised fields
             * such as Code keep their case after "get".
             */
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
             * The underscore in the field name is kept in both accessor names.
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

            /**
             * Returns the stored text unchanged, or null if it was never set.
             */
            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }

        /**
         * Declares the same nineteen fields and accessors as LoginTopBean but is a separate type,
         * so a list of one cannot be assigned where the other is expected, and adding a field to
         * one class does not add it to the other.
         */
        public static class LoginBackPicBean {

            private String Code;
            private String ACode;
            private String AName;
            private String AImage;
            private String ALink;
            private String StartTime;
            private String EndTime;
            private String CreateDate;
            private String CreateUCode;
            private String isDel;
            private String isLogin;
            private String AImage_iPhoneX;
            private String UrlType;
            private String Describe;
            private String sort;
            private String AType;
            private String ACountDown;
            private String Version;
            private String ROW_NUMBER;

            /**
             * Each accessor below only reads or writes its own field, exactly as in LoginTopBean.
             */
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

            /**
             * StartTime and EndTime are again raw Strings, with no parsing or ordering check
             * between them.
             */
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

            /**
             * Returns sort as stored text, so the caveat about String ordering given for
             * LoginTopBean applies here too.
             */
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

            /**
             * Stores the value as given; null is accepted.
             */
            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }
    }
}
