/*
 * Holds a reply with a numeric code, a message and a list of DataBeanX entries. Each entry names
 * its sender by code and by a SenderUserInfoBean, carries its text as a list of ContentBean
 * pieces, and holds a JumpJsonBean whose DataBean refers to a topic and an original topic. The
 * classes only store values through getters and setters, with no checks or conversion, so any
 * object field is null until set and lists are handed back as the same objects.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * @ 我的
 */
public class AtMeBean {

    /**
     * An int here, while BeanMaster and BeanBanklist keep code as a String, so the same comparison
     * code cannot serve all three.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; getData returns this same list, so a caller that edits it
     * edits the bean.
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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One entry of data; distinct from JumpJsonBean.DataBean, which is a different nested type
     * further down.
     */
    public static class DataBeanX {

        /**
         * MId and Type are text; nothing here limits Type to a fixed set of values.
         */
        private String MId;
        private String Type;
        private String UCode;
        /**
         * Kept separately from SenderUserInfo's UCode; nothing here makes the two agree.
         */
        private String SenderUCode;
        private String Title;
        /**
         * Typed Object, so it can hold whatever value was set; check its runtime type before
         * casting.
         */
        private Object Photo;
        /**
         * JumpJson and JumpType are separate fields, and JumpJsonBean has its own type, so two
         * type strings can be present at once.
         */
        private JumpJsonBean JumpJson;
        /**
         * IsRead and IsDel are text flags rather than booleans, so compare them as strings with
         * equals.
         */
        private String IsRead;
        private String IsDel;
        /**
         * CreateDate and UpdateDate are text here, while TopicBean and OriginalTopicBean keep
         * CreateDate as an int.
         */
        private String CreateDate;
        private String UpdateDate;
        private String JumpType;
        private SenderUserInfoBean SenderUserInfo;
        /**
         * A list of ContentBean pieces kept in the order they were set; null until setContent is
         * called.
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

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getSenderUCode() {
            return SenderUCode;
        }

        public void setSenderUCode(String SenderUCode) {
            this.SenderUCode = SenderUCode;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        /**
         * Returns the stored Object as is; casting it to a type it does not have throws
         * ClassCastException.
         */
        public Object getPhoto() {
            return Photo;
        }

        public void setPhoto(Object Photo) {
            this.Photo = Photo;
        }

        /**
         * Null until set; check it before calling getData on it, or the nested call throws.
         */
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

        public String getJumpType() {
            return JumpType;
        }

        public void setJumpType(String JumpType) {
            this.JumpType = JumpType;
        }

        /**
         * Returns null until setSenderUserInfo is called, so check it before reading the sender's
         * fields.
         */
        public SenderUserInfoBean getSenderUserInfo() {
            return SenderUserInfo;
        }

        public void setSenderUserInfo(SenderUserInfoBean SenderUserInfo) {
            this.SenderUserInfo = SenderUserInfo;
        }

        /**
         * Returns the held list itself, not a copy.
         */
        public List<ContentBean> getContent() {
            return Content;
        }

        /**
         * Stores the given list itself; later edits to that list show through getContent.
         */
        public void setContent(List<ContentBean> Content) {
            this.Content = Content;
        }

        /**
         * type names the jump as text and data carries its details; nothing here checks that the
         * two match.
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

            /**
             * Stores the given DataBean itself; no copy is made.
             */
            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * Holds the current Topic and an OriginalTopic side by side, with codes in TCode and
             * OriginalTCode; those codes are stored apart from the beans and are not checked
             * against Topic or OriginalTopic.
             */
            public static class DataBean {

                private TopicBean Topic;
                private OriginalTopicBean OriginalTopic;
                /**
                 * Text, so it must be parsed before use as a number, e.g. "2" becomes 2 through
                 * Integer.parseInt, which throws on null.
                 */
                private String PagePosition;
                private String TCode;
                private String OriginalTCode;

                /**
                 * Topic and OriginalTopic can each be null on their own; read each only after a
                 * null check.
                 */
                public TopicBean getTopic() {
                    return Topic;
                }

                public void setTopic(TopicBean Topic) {
                    this.Topic = Topic;
                }

                public OriginalTopicBean getOriginalTopic() {
                    return OriginalTopic;
                }

                public void setOriginalTopic(OriginalTopicBean OriginalTopic) {
                    this.OriginalTopic = OriginalTopic;
                }

                public String getPagePosition() {
                    return PagePosition;
                }

                public void setPagePosition(String PagePosition) {
                    this.PagePosition = PagePosition;
                }

                public String getTCode() {
                    return TCode;
                }

                public void setTCode(String TCode) {
                    this.TCode = TCode;
                }

                public String getOriginalTCode() {
                    return OriginalTCode;
                }

                public void setOriginalTCode(String OriginalTCode) {
                    this.OriginalTCode = OriginalTCode;
                }

                /**
                 * Matches OriginalTopicBean field for field except that Content is a String here.
                 */
                public static class TopicBean {

                    private String UCode;
                    private String TCode;
                    private String ImgCode;
                    private String Title;
                    /**
                     * ImgName and ImgUrl are separate strings; nothing here builds one from the
                     * other.
                     */
                    private String ImgName;
                    private String ImgUrl;
                    /**
                     * Defaults to 0, not null, when never set, so 0 cannot be told apart from a
                     * missing value.
                     */
                    private int CreateDate;
                    private String OriginalType;
                    /**
                     * A String, while OriginalTopicBean's Content is an Object, so code handling
                     * both must treat them differently.
                     */
                    private String Content;
                    private String NickName;
                    private String UserHead;
                    private String IsDel;

                    public String getUCode() {
                        return UCode;
                    }

                    public void setUCode(String UCode) {
                        this.UCode = UCode;
                    }

                    public String getTCode() {
                        return TCode;
                    }

                    public void setTCode(String TCode) {
                        this.TCode = TCode;
                    }

                    public String getImgCode() {
                        return ImgCode;
                    }

                    public void setImgCode(String ImgCode) {
                        this.ImgCode = ImgCode;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

                    public String getImgName() {
                        return ImgName;
                    }

                    public void setImgName(String ImgName) {
                        this.ImgName = ImgName;
                    }

                    public String getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(String ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public int getCreateDate() {
                        return CreateDate;
                    }

                    public void setCreateDate(int CreateDate) {
                        this.CreateDate = CreateDate;
                    }

                    public String getOriginalType() {
                        return OriginalType;
                    }

                    public void setOriginalType(String OriginalType) {
                        this.OriginalType = OriginalType;
                    }

                    public String getContent() {
                        return Content;
                    }

                    public void setContent(String Content) {
                        this.Content = Content;
                    }

                    public String getNickName() {
                        return NickName;
                    }

                    public void setNickName(String NickName) {
                        this.NickName = NickName;
                    }

                    public String getUserHead() {
                        return UserHead;
                    }

                    public void setUserHead(String UserHead) {
                        this.UserHead = UserHead;
                    }

                    public String getIsDel() {
                        return IsDel;
                    }

                    public void setIsDel(String IsDel) {
                        this.IsDel = IsDel;
                    }
                }

                /**
                 * Same fields as TopicBean, but Content is typed Object and may hold any value set
                 * through setContent.
                 */
                public static class OriginalTopicBean {

                    private String UCode;
                    private String TCode;
                    private String ImgCode;
                    private String Title;
                    private String ImgName;
                    private String ImgUrl;
                    /**
                     * Like TopicBean's CreateDate, defaults to 0 when never set.
                     */
                    private int CreateDate;
                    private String OriginalType;
                    private Object Content;
                    private String NickName;
                    private String UserHead;
                    private String IsDel;

                    public String getUCode() {
                        return UCode;
                    }

                    public void setUCode(String UCode) {
                        this.UCode = UCode;
                    }

                    public String getTCode() {
                        return TCode;
                    }

                    public void setTCode(String TCode) {
                        this.TCode = TCode;
                    }

                    public String getImgCode() {
                        return ImgCode;
                    }

                    public void setImgCode(String ImgCode) {
                        this.ImgCode = ImgCode;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

                    public String getImgName() {
                        return ImgName;
                    }

                    public void setImgName(String ImgName) {
                        this.ImgName = ImgName;
                    }

                    public String getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(String ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public int getCreateDate() {
                        return CreateDate;
                    }

                    public void setCreateDate(int CreateDate) {
                        this.CreateDate = CreateDate;
                    }

                    public String getOriginalType() {
                        return OriginalType;
                    }

                    public void setOriginalType(String OriginalType) {
                        this.OriginalType = OriginalType;
                    }

                    /**
                     * Returns Object, so reading it as text needs a type check or String.valueOf,
                     * which turns null into "null".
                     */
                    public Object getContent() {
                        return Content;
                    }

                    public void setContent(Object Content) {
                        this.Content = Content;
                    }

                    public String getNickName() {
                        return NickName;
                    }

                    public void setNickName(String NickName) {
                        this.NickName = NickName;
                    }

                    public String getUserHead() {
                        return UserHead;
                    }

                    public void setUserHead(String UserHead) {
                        this.UserHead = UserHead;
                    }

                    public String getIsDel() {
                        return IsDel;
                    }

                    public void setIsDel(String IsDel) {
                        this.IsDel = IsDel;
                    }
                }
            }
        }

        /**
         * Profile of the entry's sender; IsVip, VipType, isCele and IsAttention are all kept as
         * text.
         */
        public static class SenderUserInfoBean {

            private String UCode;
            private String NickName;
            private String UserHead;
            private String IsVip;
            private String VipType;
            /**
             * Starts in lower case unlike its neighbours; its accessors are getIsCele and
             * setIsCele.
             */
            private String isCele;
            private String IsAttention;

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getUserHead() {
                return UserHead;
            }

            public void setUserHead(String UserHead) {
                this.UserHead = UserHead;
            }

            public String getIsVip() {
                return IsVip;
            }

            public void setIsVip(String IsVip) {
                this.IsVip = IsVip;
            }

            public String getVipType() {
                return VipType;
            }

            public void setVipType(String VipType) {
                this.VipType = VipType;
            }

            public String getIsCele() {
                return isCele;
            }

            public void setIsCele(String isCele) {
                this.isCele = isCele;
            }

            public String getIsAttention() {
                return IsAttention;
            }

            public void setIsAttention(String IsAttention) {
                this.IsAttention = IsAttention;
            }
        }

        /**
         * One piece of an entry's content: a type, a text and a Code; type is a plain string with
         * no fixed set of values here.
         */
        public static class ContentBean {

            private String type;
            private String text;
            /**
             * Begins with a capital letter while type and text do not; the getter is getCode
             * either way.
             */
            private String Code;

            /**
             * Returns the type as stored text; compare it with equals, since == compares
             * references.
             */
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

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }
        }
    }
}
