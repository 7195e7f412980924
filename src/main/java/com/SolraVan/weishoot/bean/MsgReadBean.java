/*
 * Models a JSON reply that carries an int status code, a message string and a data object split
 * into three numbered sections. Each section holds a text string, a count and one nested record
 * under first. Gson fills the tree by reflection, matching field names, except for the three
 * section fields, which SerializedName binds to the keys "1", "2" and "3". The three record types
 * share most field names but differ in some field types and in what their jump payload nests: a
 * code and photo in section one, a comment and topic in section two, a topic in section three. No
 * method computes anything; each getter returns, and each setter replaces, the stored reference as
 * is.
 */
package com.SolraVan.weishoot.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top level of the reply. A missing "code" key leaves code at 0 and a missing "data" key leaves
 * data null, so callers must check data before walking into the sections.
 */
public class MsgReadBean {

    /**
     * Primitive int, so Gson cannot store a JSON null here: an absent key and a null value both
     * leave the default 0, which looks the same as a literal 0 in the JSON.
     */
    private int code;
    /**
     * Null when the key is absent; Gson stores a JSON number or boolean under this key as its text
     * form, so a value of 200 reads back as "200".
     */
    private String msg;
    /**
     * Gson binds by the field name "data", not by the class name, so renaming the nested class
     * leaves parsing unchanged while renaming this field would stop it filling.
     */
    private DataBeanXXX data;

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
     * Returns the stored object itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public DataBeanXXX getData() {
        return data;
    }

    public void setData(DataBeanXXX data) {
        this.data = data;
    }

    /**
     * Wraps the numbered sections. A Java identifier cannot start with a digit, so each field
     * needs a SerializedName mapping to reach its key; Gson ignores keys other than these three,
     * and any of the three that is missing leaves its field null.
     */
    public static class DataBeanXXX {
        /**
         * Example: {"1":{...},"3":{...}} fills sectionOne and sectionThree and leaves sectionTwo
         * null, so each section must be null-checked on its own.
         */
        @SerializedName("1")
        private SectionOneBean sectionOne;
        @SerializedName("2")
        private SectionTwoBean sectionTwo;
        @SerializedName("3")
        private SectionThreeBean sectionThree;

        /**
         * Null whenever the reply has no "1" key; the other two section getters behave the same
         * way for "2" and "3".
         */
        public SectionOneBean getSectionOne() {
            return sectionOne;
        }

        public void setSectionOne(SectionOneBean sectionOne) {
            this.sectionOne = sectionOne;
        }

        public SectionTwoBean getSectionTwo() {
            return sectionTwo;
        }

        public void setSectionTwo(SectionTwoBean sectionTwo) {
            this.sectionTwo = sectionTwo;
        }

        public SectionThreeBean getSectionThree() {
            return sectionThree;
        }

        public void setSectionThree(SectionThreeBean sectionThree) {
            this.sectionThree = sectionThree;
        }

        /**
         * Third section, same text/count/first shape as the other two, but its record is typed
         * FirstBeanXX, whose jump payload nests only a topic.
         */
        public static class SectionThreeBean {

            private String text;
            /**
             * Read independently of first, so a count above 0 with a null first, or a first with
             * count 0, can both occur; nothing here ties the two together.
             */
            private int count;
            /**
             * A single object rather than a list, so each section carries at most one record; a
             * JSON array under "first" would make Gson fail the whole parse.
             */
            private FirstBeanXX first;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Returns 0 both for a real zero and for a section whose "count" key was absent.
             */
            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Null when "first" is absent or null in the JSON, so check before reading any record
             * field.
             */
            public FirstBeanXX getFirst() {
                return first;
            }

            public void setFirst(FirstBeanXX first) {
                this.first = first;
            }

            /**
             * Record for section three. Under Gson's default naming, keys match field names
             * exactly and case-sensitively, so the JSON must spell them "MId", "Type",
             * "SenderUCode" and so on for these fields to fill.
             */
            public static class FirstBeanXX {

                private String MId;
                private String Type;
                private String UCode;
                private String SenderUCode;
                private String Title;
                /**
                 * Declared as Object, so Gson chooses the runtime type from the JSON: a string
                 * becomes String, a number Double, an object a Map, an array a List, and null
                 * stays null; callers must test with instanceof before casting.
                 */
                private Object Photo;
                private JumpJsonBeanXX JumpJson;
                /**
                 * Flags in this record are strings, not booleans, so callers compare text; Gson
                 * also accepts a JSON boolean or number here and stores its text, so true reads
                 * back as "true".
                 */
                private String IsRead;
                private String IsPush;
                private String IsDel;
                /**
                 * Dates in this record stay as the raw JSON text; no parsing, format check or
                 * time-zone handling happens in this class.
                 */
                private String SendDate;
                private String CreateDate;
                private String UpdateDate;
                private String JumpType;
                /**
                 * Sender details exist on the records of sections two and three but not on section
                 * one's record, so code shared across sections cannot rely on this field.
                 */
                private SenderUserInfoBeanX SenderUserInfo;
                /**
                 * List of text/type/Code parts. A missing key leaves it null rather than empty, so
                 * iterate only after a null check; Gson builds it as an ArrayList, and the setter
                 * keeps whatever list it is given without copying.
                 */
                private List<ContentBeanXX> Content;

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

                public Object getPhoto() {
                    return Photo;
                }

                public void setPhoto(Object Photo) {
                    this.Photo = Photo;
                }

                public JumpJsonBeanXX getJumpJson() {
                    return JumpJson;
                }

                public void setJumpJson(JumpJsonBeanXX JumpJson) {
                    this.JumpJson = JumpJson;
                }

                /**
                 * Returns the text exactly as parsed, so comparing it needs the same spelling and
                 * case the JSON used.
                 */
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

                public String getJumpType() {
                    return JumpType;
                }

                public void setJumpType(String JumpType) {
                    this.JumpType = JumpType;
                }

                /**
                 * May return null even when the record itself is present, if the JSON omits
                 * "SenderUserInfo".
                 */
                public SenderUserInfoBeanX getSenderUserInfo() {
                    return SenderUserInfo;
                }

                public void setSenderUserInfo(SenderUserInfoBeanX SenderUserInfo) {
                    this.SenderUserInfo = SenderUserInfo;
                }

                /**
                 * Returns the live list, so adding or removing items through it changes this
                 * record.
                 */
                public List<ContentBeanXX> getContent() {
                    return Content;
                }

                public void setContent(List<ContentBeanXX> Content) {
                    this.Content = Content;
                }

                /**
                 * Jump payload of section three: a type string plus a data object. The shape of
                 * data is fixed by this class rather than by type, so a payload of another shape
                 * fills only the matching names and leaves the rest null.
                 */
                public static class JumpJsonBeanXX {

                    private String type;
                    private DataBeanXX data;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    /**
                     * Null when the payload has no "data" key, whatever value type holds.
                     */
                    public DataBeanXX getData() {
                        return data;
                    }

                    public void setData(DataBeanXX data) {
                        this.data = data;
                    }

                    /**
                     * Carries a Code string and one nested topic; section two's DataBeanX adds
                     * comment fields beside these.
                     */
                    public static class DataBeanXX {

                        private String Code;
                        private TopicBeanX Topic;

                        public String getCode() {
                            return Code;
                        }

                        public void setCode(String Code) {
                            this.Code = Code;
                        }

                        /**
                         * Null when the JSON omits "Topic"; Code can still be present on its own.
                         */
                        public TopicBeanX getTopic() {
                            return Topic;
                        }

                        public void setTopic(TopicBeanX Topic) {
                            this.Topic = Topic;
                        }

                        /**
                         * Topic as seen in section three; it matches section two's TopicBean
                         * except for Content, which is Object here and String there.
                         */
                        public static class TopicBeanX {

                            private String TCode;
                            private String UCode;
                            private String Title;
                            /**
                             * An int, unlike the record-level CreateDate strings. Gson accepts a
                             * JSON number or a numeric string such as "42", but a value with a
                             * fractional part like 1.5, or one above 2147483647, makes parsing
                             * fail for the whole reply.
                             */
                            private int CreateDate;
                            private String TType;
                            private String IsDel;
                            /**
                             * Object again, so it may arrive as String, Double, Map or List;
                             * readers must test with instanceof before use, while the same key is
                             * a plain String in section two's TopicBean.
                             */
                            private Object Content;
                            private String UserHead;
                            private String NickName;
                            /**
                             * ImgCode, ImgName and ImgUrl are filled from three separate keys;
                             * nothing here derives one from another.
                             */
                            private String ImgCode;
                            private String ImgName;
                            private String ImgUrl;

                            public String getTCode() {
                                return TCode;
                            }

                            public void setTCode(String TCode) {
                                this.TCode = TCode;
                            }

                            public String getUCode() {
                                return UCode;
                            }

                            public void setUCode(String UCode) {
                                this.UCode = UCode;
                            }

                            public String getTitle() {
                                return Title;
                            }

                            public void setTitle(String Title) {
                                this.Title = Title;
                            }

                            /**
                             * Returns 0 when the key was absent, so 0 cannot be told apart from a
                             * real zero value.
                             */
                            public int getCreateDate() {
                                return CreateDate;
                            }

                            public void setCreateDate(int CreateDate) {
                                this.CreateDate = CreateDate;
                            }

                            public String getTType() {
                                return TType;
                            }

                            public void setTType(String TType) {
                                this.TType = TType;
                            }

                            public String getIsDel() {
                                return IsDel;
                            }

                            public void setIsDel(String IsDel) {
                                this.IsDel = IsDel;
                            }

                            public Object getContent() {
                                return Content;
                            }

                            public void setContent(Object Content) {
                                this.Content = Content;
                            }

                            public String getUserHead() {
                                return UserHead;
                            }

                            public void setUserHead(String UserHead) {
                                this.UserHead = UserHead;
                            }

                            public String getNickName() {
                                return NickName;
                            }

                            public void setNickName(String NickName) {
                                this.NickName = NickName;
                            }

                            public String getImgCode() {
                                return ImgCode;
                            }

                            public void setImgCode(String ImgCode) {
                                this.ImgCode = ImgCode;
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
                        }
                    }
                }

                /**
                 * Sender profile for section three, field for field the same as section two's
                 * SenderUserInfoBean; the two are distinct types, so moving values between
                 * sections means copying each field.
                 */
                public static class SenderUserInfoBeanX {

                    private String UCode;
                    private String NickName;
                    private String UserHead;
                    /**
                     * Lowercase first letter, unlike its siblings, so the JSON key must be
                     * "isCele" exactly; the accessor pair still uses the capitalised IsCele form.
                     */
                    private String isCele;
                    /**
                     * IsVip, VipType and IsAttention are strings, so a JSON true arrives as "true"
                     * and a JSON 1 as "1"; callers must check for whichever text form the JSON
                     * uses.
                     */
                    private String IsVip;
                    private String VipType;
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

                    public String getIsCele() {
                        return isCele;
                    }

                    public void setIsCele(String isCele) {
                        this.isCele = isCele;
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

                    public String getIsAttention() {
                        return IsAttention;
                    }

                    public void setIsAttention(String IsAttention) {
                        this.IsAttention = IsAttention;
                    }
                }

                /**
                 * Content part for section three; it carries a Code string that section two's
                 * ContentBeanX and section one's ContentBean have no field for.
                 */
                public static class ContentBeanXX {

                    private String text;
                    private String type;
                    /**
                     * Capital C, while text and type are lowercase, so the keys must be "text",
                     * "type" and "Code" exactly as spelled.
                     */
                    private String Code;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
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

        /**
         * Second section, bound to key "2"; its record's jump payload is the most nested of the
         * three, holding a comment as well as a topic.
         */
        public static class SectionTwoBean {

            private String text;
            private int count;
            /**
             * One record per section, as in the other two; null when "first" is absent.
             */
            private FirstBeanX first;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public FirstBeanX getFirst() {
                return first;
            }

            public void setFirst(FirstBeanX first) {
                this.first = first;
            }

            /**
             * Same field list as section three's record, with section-two nested types for the
             * jump payload, sender and content parts.
             */
            public static class FirstBeanX {

                private String MId;
                private String Type;
                private String UCode;
                private String SenderUCode;
                private String Title;
                private Object Photo;
                private JumpJsonBeanX JumpJson;
                private String IsRead;
                private String IsPush;
                private String IsDel;
                private String SendDate;
                private String CreateDate;
                private String UpdateDate;
                private String JumpType;
                private SenderUserInfoBean SenderUserInfo;
                /**
                 * Parts here have only text and type, so a "Code" key inside a part is dropped
                 * while parsing.
                 */
                private List<ContentBeanX> Content;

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

                public Object getPhoto() {
                    return Photo;
                }

                public void setPhoto(Object Photo) {
                    this.Photo = Photo;
                }

                /**
                 * Returns null when the record has no "JumpJson" key; check it before descending
                 * to comment or topic.
                 */
                public JumpJsonBeanX getJumpJson() {
                    return JumpJson;
                }

                public void setJumpJson(JumpJsonBeanX JumpJson) {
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

                public String getJumpType() {
                    return JumpType;
                }

                public void setJumpType(String JumpType) {
                    this.JumpType = JumpType;
                }

                public SenderUserInfoBean getSenderUserInfo() {
                    return SenderUserInfo;
                }

                public void setSenderUserInfo(SenderUserInfoBean SenderUserInfo) {
                    this.SenderUserInfo = SenderUserInfo;
                }

                public List<ContentBeanX> getContent() {
                    return Content;
                }

                public void setContent(List<ContentBeanX> Content) {
                    this.Content = Content;
                }

                /**
                 * Type plus data; data has its own inner type field, and Gson fills each of the
                 * two from the key at its own level.
                 */
                public static class JumpJsonBeanX {

                    private String type;
                    private DataBeanX data;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public DataBeanX getData() {
                        return data;
                    }

                    public void setData(DataBeanX data) {
                        this.data = data;
                    }

                    /**
                     * Jump data for section two. Code, PCode and RCode sit at this level while
                     * Comment repeats PCode and RCode inside; the two levels are read separately
                     * and nothing here keeps them in step.
                     */
                    public static class DataBeanX {

                        private String Code;
                        /**
                         * Primitive, so an absent key reads as 0, whereas the other fields of this
                         * class read as null when absent.
                         */
                        private int CommentType;
                        private CommentBean Comment;

                        private String PCode;
                        /**
                         * Object at this level but String inside CommentBean, so the same key name
                         * can come back here as String, Double, Map, List or null and must be
                         * type-checked before use.
                         */
                        private Object RCode;
                        private String PagePosition;
                        /**
                         * A second type field nested inside data, separate from
                         * JumpJsonBeanX.type; the two may hold different values.
                         */
                        private String type;
                        private TopicBean Topic;


                        public String getCode() {
                            return Code;
                        }


                        public void setCode(String Code) {
                            this.Code = Code;
                        }

                        public int getCommentType() {
                            return CommentType;
                        }

                        public void setCommentType(int CommentType) {
                            this.CommentType = CommentType;
                        }

                        public String getPCode() {
                            return PCode;
                        }

                        public void setPCode(String PCode) {
                            this.PCode = PCode;
                        }

                        public Object getRCode() {
                            return RCode;
                        }

                        public void setRCode(Object RCode) {
                            this.RCode = RCode;
                        }

                        public String getPagePosition() {
                            return PagePosition;
                        }

                        public void setPagePosition(String PagePosition) {
                            this.PagePosition = PagePosition;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        /**
                         * Null when the JSON has no "Topic"; Comment and Topic are independent, so
                         * either, both or neither may be set.
                         */
                        public TopicBean getTopic() {
                            return Topic;
                        }

                        public void setTopic(TopicBean Topic) {
                            this.Topic = Topic;
                        }

                        /**
                         * Null when the JSON has no "Comment", even if CommentType is nonzero.
                         */
                        public CommentBean getComment() {
                            return Comment;
                        }

                        public void setComment(CommentBean Comment) {
                            this.Comment = Comment;
                        }

                        /**
                         * Comment attached to the jump data; every field is a String, including
                         * RCode, which is an Object one level up.
                         */
                        public static class CommentBean {

                            private String CCode;
                            private String UCode;
                            private String FCode;
                            private String PCode;
                            private String RCode;
                            /**
                             * Named Contents with a trailing s, so the key must be "Contents"; a
                             * "Content" key here would be ignored.
                             */
                            private String Contents;
                            private String UserHead;
                            private String NickName;

                            public String getCCode() {
                                return CCode;
                            }

                            public void setCCode(String CCode) {
                                this.CCode = CCode;
                            }

                            public String getUCode() {
                                return UCode;
                            }

                            public void setUCode(String UCode) {
                                this.UCode = UCode;
                            }

                            public String getFCode() {
                                return FCode;
                            }

                            public void setFCode(String FCode) {
                                this.FCode = FCode;
                            }

                            public String getPCode() {
                                return PCode;
                            }

                            public void setPCode(String PCode) {
                                this.PCode = PCode;
                            }

                            public String getRCode() {
                                return RCode;
                            }

                            public void setRCode(String RCode) {
                                this.RCode = RCode;
                            }

                            public String getContents() {
                                return Contents;
                            }

                            public void setContents(String Contents) {
                                this.Contents = Contents;
                            }

                            public String getUserHead() {
                                return UserHead;
                            }

                            public void setUserHead(String UserHead) {
                                this.UserHead = UserHead;
                            }

                            public String getNickName() {
                                return NickName;
                            }

                            public void setNickName(String NickName) {
                                this.NickName = NickName;
                            }
                        }

                        /**
                         * Section two's topic. Content is a String here, so a JSON object or array
                         * under that key makes Gson throw and the whole reply fail to parse, while
                         * a number or boolean is kept as its text.
                         */
                        public static class TopicBean {

                            private String TCode;
                            private String UCode;
                            private String Title;
                            /**
                             * Same int limits as the topic in section three: whole numbers only,
                             * up to 2147483647.
                             */
                            private int CreateDate;
                            private String TType;
                            private String IsDel;
                            private String Content;
                            private String UserHead;
                            private String NickName;
                            private String ImgCode;
                            private String ImgName;
                            private String ImgUrl;

                            public String getTCode() {
                                return TCode;
                            }

                            public void setTCode(String TCode) {
                                this.TCode = TCode;
                            }

                            public String getUCode() {
                                return UCode;
                            }

                            public void setUCode(String UCode) {
                                this.UCode = UCode;
                            }

                            public String getTitle() {
                                return Title;
                            }

                            public void setTitle(String Title) {
                                this.Title = Title;
                            }

                            public int getCreateDate() {
                                return CreateDate;
                            }

                            public void setCreateDate(int CreateDate) {
                                this.CreateDate = CreateDate;
                            }

                            public String getTType() {
                                return TType;
                            }

                            public void setTType(String TType) {
                                this.TType = TType;
                            }

                            public String getIsDel() {
                                return IsDel;
                            }

                            public void setIsDel(String IsDel) {
                                this.IsDel = IsDel;
                            }

                            public String getContent() {
                                return Content;
                            }

                            public void setContent(String Content) {
                                this.Content = Content;
                            }

                            public String getUserHead() {
                                return UserHead;
                            }

                            public void setUserHead(String UserHead) {
                                this.UserHead = UserHead;
                            }

                            public String getNickName() {
                                return NickName;
                            }

                            public void setNickName(String NickName) {
                                this.NickName = NickName;
                            }

                            public String getImgCode() {
                                return ImgCode;
                            }

                            public void setImgCode(String ImgCode) {
                                this.ImgCode = ImgCode;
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
                        }
                    }
                }

                /**
                 * Sender profile for section two; as in section three, the flag fields are text,
                 * so their meaning depends on the exact strings in the JSON.
                 */
                public static class SenderUserInfoBean {

                    private String UCode;
                    private String NickName;
                    private String UserHead;
                    private String isCele;
                    private String IsVip;
                    private String VipType;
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

                    public String getIsCele() {
                        return isCele;
                    }

                    public void setIsCele(String isCele) {
                        this.isCele = isCele;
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

                    public String getIsAttention() {
                        return IsAttention;
                    }

                    public void setIsAttention(String IsAttention) {
                        this.IsAttention = IsAttention;
                    }
                }

                /**
                 * Content part with only type and text; a "Code" key in the JSON has no matching
                 * field and is dropped.
                 */
                public static class ContentBeanX {

                    private String text;
                    private String type;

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

        /**
         * First section, key "1"; its record has no sender info and a jump payload carrying only a
         * code and a photo string.
         */
        public static class SectionOneBean {

            private String text;
            private int count;
            /**
             * Null unless the JSON holds an object under "first" inside section "1".
             */
            private FirstBean first;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Returns a FirstBean, a different type from the other sections' records, so the three
             * cannot be handled through one variable type.
             */
            public FirstBean getFirst() {
                return first;
            }

            public void setFirst(FirstBean first) {
                this.first = first;
            }

            /**
             * Section one's record: UCode and SenderUCode are Object rather than String, Photo is
             * String rather than Object, there is an extra IsRead2 flag, and there is no
             * SenderUserInfo.
             */
            public static class FirstBean {

                private String MId;
                private String Type;
                /**
                 * Object, so a JSON string, number, object or array all parse without error; a
                 * numeric code arrives as a Double, so 12 becomes 12.0 and its toString gives
                 * "12.0", not "12".
                 */
                private Object UCode;
                private Object SenderUCode;
                private String Title;
                /**
                 * A String here, so a JSON object or array under "Photo" fails the parse, while a
                 * number or boolean is stored as its text.
                 */
                private String Photo;
                /**
                 * Declared before JumpJson here, unlike the other records; Gson binds by key, so
                 * field order has no effect on parsing.
                 */
                private List<ContentBean> Content;
                private JumpJsonBean JumpJson;
                private String IsRead;
                private String IsPush;
                private String IsDel;
                private String SendDate;
                private String CreateDate;
                private String UpdateDate;
                /**
                 * Second read flag found only on this section's record; it comes from its own key
                 * and has no link to IsRead.
                 */
                private String IsRead2;
                private String JumpType;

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

                /**
                 * Returns the live list or null; nothing here replaces a missing list with an
                 * empty one.
                 */
                public List<ContentBean> getContent() {
                    return Content;
                }

                public void setContent(List<ContentBean> Content) {
                    this.Content = Content;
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

                /**
                 * Null when the JSON lacks "IsRead2", regardless of what IsRead holds.
                 */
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

                /**
                 * Jump payload of section one: a type string and a small data object with a code
                 * and a photo string.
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

                    /**
                     * Null when the payload has no "data" key; type can still be set on its own.
                     */
                    public DataBean getData() {
                        return data;
                    }

                    public void setData(DataBean data) {
                        this.data = data;
                    }

                    /**
                     * Holds Code and jumpPhoto; jumpPhoto starts lowercase, so its key must be
                     * "jumpPhoto" while Code needs a capital C.
                     */
                    public static class DataBean {

                        private String Code;
                        private String jumpPhoto;

                        public String getCode() {
                            return Code;
                        }

                        public void setCode(String Code) {
                            this.Code = Code;
                        }

                        /**
                         * Returns the raw string as parsed; no URL or path handling happens here.
                         */
                        public String getJumpPhoto() {
                            return jumpPhoto;
                        }

                        public void setJumpPhoto(String jumpPhoto) {
                            this.jumpPhoto = jumpPhoto;
                        }
                    }
                }

                /**
                 * Type and text only, like section two's part; the field order differs, but
                 * binding goes by name, so both read the same JSON the same way.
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
    }
}
