/*
 * Holds a response whose data is a list of DataBeanX messages. Each message has string flags,
 * dates, a title and a photo, a JumpJsonBean with a type and nested data, and a list of
 * ContentBean text pieces. The nesting runs from HomeMsgBean to DataBeanX to JumpJsonBean to its
 * DataBean, with ContentBean also under DataBeanX. Nothing validates or derives values: every
 * accessor stores or returns the reference it is given, so lists and nested beans are null until
 * set.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class HomeMsgBean {

    private int code;
    private String msg;
    private String time;
    /**
     * getData returns this list itself, not a copy, so adding or removing through it changes this
     * object. It is null until setData is called, which callers must check before iterating.
     */
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * IsRead, IsRead2, IsPush and IsDel are Strings rather than booleans, so callers compare their
     * text. Dates are also kept as unparsed Strings.
     */
    public static class DataBeanX {

        private String MId;
        private String Type;
        /**
         * UCode and SenderUCode are typed Object, so they accept any value, including a String, a
         * number or null. Callers must check the runtime type before casting, or a
         * ClassCastException results.
         */
        private Object UCode;
        private Object SenderUCode;
        private String Title;
        private String Photo;
        private JumpJsonBean JumpJson;
        private String IsRead;
        private String IsPush;
        private String IsDel;
        private String SendDate;
        private String CreateDate;
        private String UpdateDate;
        private String IsRead2;
        /**
         * JumpType is a String kept beside JumpJson's own type field, and this class never checks
         * that the two agree.
         */
        private String JumpType;
        /**
         * An ordered list of typed text pieces; the getter returns the stored list, so its order
         * is whatever the setter received.
         */
        private List<ContentBean> Content;

        public String getMId() {
            return MId;
        }

        public void setMId(String MId) {
            this.MId = MId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public Object getUCode() {
            return UCode;
        }

        public void setUCode(Object UCode) {
            this.UCode = UCode;
        }

        public Object getSenderUCode() {
            return SenderUCode;
        }

        public void setSenderUCode(Object SenderUCode) {
            this.SenderUCode = SenderUCode;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        public JumpJsonBean getJumpJson() {
            return JumpJson;
        }

        public void setJumpJson(JumpJsonBean JumpJson) {
            this.JumpJson = JumpJson;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }

        public String getIsPush() {
            return IsPush;
        }

        public void setIsPush(String IsPush) {
            this.IsPush = IsPush;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public String getSendDate() {
            return SendDate;
        }

        public void setSendDate(String SendDate) {
            this.SendDate = SendDate;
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

        public String getIsRead2() {
            return IsRead2;
        }

        public void setIsRead2(String IsRead2) {
            this.IsRead2 = IsRead2;
        }

        public String getJumpType() {
            return JumpType;
        }

        public void setJumpType(String JumpType) {
            this.JumpType = JumpType;
        }

        public List<ContentBean> getContent() {
            return Content;
        }

        public void setContent(List<ContentBean> Content) {
            this.Content = Content;
        }

        /**
         * Pairs a String type with a nested DataBean. Nothing here ties the type value to which
         * DataBean fields are filled, so callers must handle null ones.
         */
        public static class JumpJsonBean {

            private String type;
            private DataBean data;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * A separate class from any other DataBean in this package despite sharing the simple
             * name. Refer to it as JumpJsonBean.DataBean to avoid importing the wrong one.
             */
            public static class DataBean {

                private String Code;
                private String jumpPhoto;
                private String jumpTitle;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getJumpPhoto() {
                    return jumpPhoto;
                }

                public void setJumpPhoto(String jumpPhoto) {
                    this.jumpPhoto = jumpPhoto;
                }

                public String getJumpTitle() {
                    return jumpTitle;
                }

                public void setJumpTitle(String jumpTitle) {
                    this.jumpTitle = jumpTitle;
                }
            }
        }

        /**
         * Each piece holds a type string and its text. Both are null until set, and no type values
         * are defined here.
         */
        public static class ContentBean {

            private String type;
            private String text;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
