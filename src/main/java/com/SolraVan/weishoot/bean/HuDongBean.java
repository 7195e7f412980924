/*
 * Holds a reply with a code, a msg and a list of entries. Each entry has a sender, a jump
 * description and a list of typed text pieces. The nested classes only store values: every getter
 * returns the stored reference as it is and every setter replaces it, with no checks, copies or
 * defaults beyond Java's own. Data goes down from the outer object to DataBeanXX, then to
 * SenderUserInfoBean, JumpJsonBean and ContentBean. From JumpJsonBean it goes on to DataBeanX and
 * its many optional sub-objects. Unset reference fields stay null and unset int fields stay 0, so
 * a reader must check each level before going deeper.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * 互动实体类
 */
public class HuDongBean {

    /**
     * code : 1
     * msg : 执行成功
     *
     */

    private int code;
    /**
     * Plain text kept beside code; nothing here derives one from the other or checks that they
     * agree.
     */
    private String msg;

    /**
     * Stays null until setData is called, so a missing list and an empty list are two different
     * states that readers must handle separately.
     */
    private List<DataBeanXX> data;

    /**
     * Returns 0 when the code was never set, because an int field has no null state; an explicit
     * zero and an absent code look the same.
     */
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
     * Returns the same list object that setData stored, not a copy, so adding or removing entries
     * through the returned list changes this bean's contents.
     */
    public List<DataBeanXX> getData() {
        return data;
    }

    public void setData(List<DataBeanXX> data) {
        this.data = data;
    }

    /**
     * One entry of the list. Every scalar field here is a String, including flags such as IsRead
     * and IsDel and the three date fields. Tests must compare text, e.g. "1".equals(getIsRead()),
     * rather than use a boolean or numeric check; a null field makes that equals call return false
     * instead of throwing.
     */
    public static class DataBeanXX {

        /**
         * Field names start with capitals (MId, UCode, Title). Any mapper that binds by field name
         * depends on these exact spellings, so renaming a field changes which value it receives.
         */
        private String MId;
        private String Type;
        private String UCode;
        /**
         * Stored apart from SenderUserInfo's own UCode; nothing here keeps the two equal.
         */
        private String SenderUCode;
        private String Title;
        /**
         * A plain String here, while DataBeanX declares a field of the same name as a PhotoBean
         * object; the two are unrelated values.
         */
        private String Photo;
        private String IsRead;
        private String IsDel;
        /**
         * A String here, while PhotoBean and TopicBean hold their CreateDate as int; moving a date
         * between them needs an explicit conversion.
         */
        private String CreateDate;
        private String UpdateDate;
        /**
         * One of three separate date strings (CreateDate, UpdateDate, SendDate). None is parsed
         * here, so sorting entries by date needs either parsing or a text format whose string
         * order matches time order.
         */
        private String SendDate;
        /**
         * Separate from JumpJsonBean's type and from DataBeanX's type; the three strings are
         * stored independently and nothing here keeps them in step.
         */
        private String JumpType;
        /**
         * Null until set, so getSenderUserInfo().getNickName() throws NullPointerException for an
         * entry that never received a sender object.
         */
        private SenderUserInfoBean SenderUserInfo;
        private JumpJsonBean JumpJson;
        /**
         * Ordered as the list passed to setContent; returns null, not an empty list, when never
         * set.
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

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        /**
         * Reaching a jump target takes a chain such as
         * getJumpJson().getData().getVideo().getVId(). Each of the first three calls can return
         * null, and a null link makes the next call throw.
         */
        public JumpJsonBean getJumpJson() {
            return JumpJson;
        }

        public void setJumpJson(JumpJsonBean JumpJson) {
            this.JumpJson = JumpJson;
        }

        /**
         * Returns the raw string. With no stored value it returns null, so "0".equals(getIsRead())
         * and "1".equals(getIsRead()) are both false for an entry that never got the flag.
         */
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

        public String getSendDate() {
            return SendDate;
        }

        public void setSendDate(String SendDate) {
            this.SendDate = SendDate;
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

        /**
         * Hands back the stored list itself, so changes made through it are seen by every other
         * holder of the same reference.
         */
        public List<ContentBean> getContent() {
            return Content;
        }

        public void setContent(List<ContentBean> Content) {
            this.Content = Content;
        }

        /**
         * Describes the user who sent an entry. All fields are strings, including the IsVip,
         * VipType and IsAttention values, so any flag test is a text comparison.
         */
        public static class SenderUserInfoBean {

            private String UCode;
            private String NickName;
            private String UserHead;
            /**
             * The only field in this class that starts with a lowercase letter; its accessors are
             * still named getIsCele and setIsCele.
             */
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

            /**
             * The parameter isVip differs from the field IsVip only in the case of its first
             * letter, so the unqualified name on the left is the field; the same holds for
             * setVipType and setIsAttention.
             */
            public void setIsVip(String isVip) {
                IsVip = isVip;
            }

            public String getVipType() {
                return VipType;
            }

            public void setVipType(String vipType) {
                VipType = vipType;
            }

            public String getIsAttention() {
                return IsAttention;
            }

            public void setIsAttention(String isAttention) {
                IsAttention = isAttention;
            }
        }

        /**
         * Pairs a type string with a DataBeanX payload. Nothing here links the type to which of
         * the payload's slots carry values; that is decided by whoever fills the object.
         */
        public static class JumpJsonBean {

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
             * Payload of a jump, with one slot per target kind: Comment, Photo, Topic, Story,
             * Match, Video, TopicTalk and TopicTalkIndex, plus per-platform ios and android
             * blocks. Each slot is an independent nullable reference; several can be set at once
             * and none is required, so a reader picks the slot it needs and checks it for null.
             */
            public static class DataBeanX {

                /**
                 * The only int in this payload; it reads 0 when never set, so 0 and an absent
                 * value cannot be told apart.
                 */
                private int IsLogin;
                private String jumpPhoto;
                private String jumpTitle;
                /**
                 * Separate from the enclosing JumpJsonBean's type; the two may hold different
                 * strings.
                 */
                private String type;
                private String Code;
                private CommentBean Comment;
                /**
                 * A plain string beside the Comment object; nothing here ties its value to whether
                 * Comment is set.
                 */
                private String CommentType;
                /**
                 * Same name as DataBeanXX's Photo string but typed PhotoBean here, so the two
                 * levels carry different kinds of value under one key name.
                 */
                private PhotoBean Photo;
                private TopicBean Topic;
                private StoryBean Story;
                private String PagePosition;
                private MatchBean Match;
                private VideoBean Video;
                private TopicTalkBean TopicTalk;
                private TopicTalkIndexBean TopicTalkIndex;
                /**
                 * Lowercase, unlike the other slots, with accessors getIos and setIos; android
                 * follows the same pattern.
                 */
                private IosBean ios;
                private AndroidBean android;

                public TopicTalkIndexBean getTopicTalkIndex() {
                    return TopicTalkIndex;
                }

                /**
                 * The parameter differs from the field only in the case of its first letter, so
                 * the bare TopicTalkIndex on the left refers to the field.
                 */
                public void setTopicTalkIndex(TopicTalkIndexBean topicTalkIndex) {
                    TopicTalkIndex = topicTalkIndex;
                }

                public TopicTalkBean getTopicTalk() {
                    return TopicTalk;
                }

                public void setTopicTalk(TopicTalkBean topicTalk) {
                    TopicTalk = topicTalk;
                }

                /**
                 * Returns 0 both for an explicit 0 and for a payload where IsLogin was never set.
                 */
                public int getIsLogin() {
                    return IsLogin;
                }

                public void setIsLogin(int IsLogin) {
                    this.IsLogin = IsLogin;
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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public CommentBean getComment() {
                    return Comment;
                }

                public void setComment(CommentBean Comment) {
                    this.Comment = Comment;
                }

                public String getCommentType() {
                    return CommentType;
                }

                public void setCommentType(String CommentType) {
                    this.CommentType = CommentType;
                }

                public PhotoBean getPhoto() {
                    return Photo;
                }

                public void setPhoto(PhotoBean Photo) {
                    this.Photo = Photo;
                }

                public TopicBean getTopic() {
                    return Topic;
                }

                public void setTopic(TopicBean Topic) {
                    this.Topic = Topic;
                }

                public StoryBean getStory() {
                    return Story;
                }

                public void setStory(StoryBean Story) {
                    this.Story = Story;
                }

                public String getPagePosition() {
                    return PagePosition;
                }

                public void setPagePosition(String PagePosition) {
                    this.PagePosition = PagePosition;
                }

                public MatchBean getMatch() {
                    return Match;
                }

                public void setMatch(MatchBean Match) {
                    this.Match = Match;
                }

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public VideoBean getVideo() {
                    return Video;
                }

                public void setVideo(VideoBean Video) {
                    this.Video = Video;
                }

                public IosBean getIos() {
                    return ios;
                }

                public void setIos(IosBean ios) {
                    this.ios = ios;
                }

                public AndroidBean getAndroid() {
                    return android;
                }

                public void setAndroid(AndroidBean android) {
                    this.android = android;
                }

                /**
                 * Holds a type, a className string and a DataBean whose only value is talkCode.
                 * className is kept as text; nothing here loads or checks a class by that name.
                 */
                public static class IosBean {

                    private String type;
                    private String className;
                    private DataBean data;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getClassName() {
                        return className;
                    }

                    public void setClassName(String className) {
                        this.className = className;
                    }

                    public DataBean getData() {
                        return data;
                    }

                    public void setData(DataBean data) {
                        this.data = data;
                    }

                    /**
                     * Single-field holder; getTalkCode returns null until setTalkCode is called.
                     */
                    public static class DataBean {

                        private String talkCode;

                        public String getTalkCode() {
                            return talkCode;
                        }

                        public void setTalkCode(String talkCode) {
                            this.talkCode = talkCode;
                        }
                    }
                }

                /**
                 * Android block with a type string and an AnZhuoBean of identifiers; unlike
                 * IosBean it has no className.
                 */
                public static class AndroidBean {

                    private String type;
                    private AnZhuoBean data;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public AnZhuoBean getData() {
                        return data;
                    }

                    public void setData(AnZhuoBean data) {
                        this.data = data;
                    }

                    /**
                     * Six string identifiers. The same names appear in other beans here: CId in
                     * MatchBean, VId in VideoBean, SCode in StoryBean, TCode in PhotoBean and
                     * TopicBean. These copies are stored separately and nothing keeps them in
                     * sync.
                     */
                    public static class AnZhuoBean {

                        private String BPId;
                        private String TCode;
                        private String TType;
                        private String CId;
                        private String VId;
                        private String SCode;

                        public String getBPId() {
                            return BPId;
                        }

                        public void setBPId(String BPId) {
                            this.BPId = BPId;
                        }

                        public String getTCode() {
                            return TCode;
                        }

                        public void setTCode(String TCode) {
                            this.TCode = TCode;
                        }

                        public String getTType() {
                            return TType;
                        }

                        public void setTType(String TType) {
                            this.TType = TType;
                        }

                        public String getCId() {
                            return CId;
                        }

                        public void setCId(String CId) {
                            this.CId = CId;
                        }

                        public String getVId() {
                            return VId;
                        }

                        public void setVId(String VId) {
                            this.VId = VId;
                        }

                        public String getSCode() {
                            return SCode;
                        }

                        public void setSCode(String SCode) {
                            this.SCode = SCode;
                        }
                    }
                }

                /**
                 * Comment details: five code strings (CCode, UCode, FCode, PCode, RCode), the
                 * comment text and the commenter's avatar and nickname. All are plain strings with
                 * no parsing.
                 */
                public static class CommentBean {

                    private String CCode;
                    private String UCode;
                    private String FCode;
                    private String PCode;
                    private String RCode;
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
                 * Photo details with twelve fields. CreateDate is the only int and reads 0 when
                 * absent; the other eleven are strings, IsDel included.
                 */
                public static class PhotoBean {

                    private String Title;
                    private String ImgUrl;
                    private String ImgName;
                    private String NickName;
                    /**
                     * Declared int, unlike the String CreateDate of DataBeanXX, so the same key
                     * name carries different Java types at different levels.
                     */
                    private int CreateDate;
                    private String ImgCode;
                    private String TCode;
                    private String Content;
                    private String PCode;
                    private String UserHead;
                    private String UCode;
                    private String IsDel;

                    public String getIsDel() {
                        return IsDel;
                    }

                    public void setIsDel(String isDel) {
                        IsDel = isDel;
                    }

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

                    public String getPCode() {
                        return PCode;
                    }

                    public void setPCode(String PCode) {
                        this.PCode = PCode;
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

                /**
                 * Topic details. It shares PhotoBean's fields except PCode and adds OriginalType,
                 * with CreateDate again an int.
                 */
                public static class TopicBean {

                    private String TCode;
                    private String Title;
                    private int CreateDate;
                    private String Content;
                    private String ImgCode;
                    private String ImgName;
                    private String ImgUrl;
                    private String UserHead;
                    private String NickName;
                    private String OriginalType;
                    private String UCode;
                    private String IsDel;

                    public String getOriginalType() {
                        return OriginalType;
                    }

                    public void setOriginalType(String originalType) {
                        OriginalType = originalType;
                    }

                    public String getIsDel() {
                        return IsDel;
                    }

                    public void setIsDel(String isDel) {
                        IsDel = isDel;
                    }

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

                /**
                 * Story details, with CoverImgNew for the cover. ROW_NUMBER is a String, so any
                 * ordering by it must parse the text first; as strings, "10" sorts before "9".
                 */
                public static class StoryBean {

                    private String Title;
                    private String CoverImgNew;
                    private String NickName;
                    private String ROW_NUMBER;
                    private String UCode;
                    private String UserHead;
                    private String SCode;
                    private String IsDel;

                    public String getIsDel() {
                        return IsDel;
                    }

                    public void setIsDel(String isDel) {
                        IsDel = isDel;
                    }

                    public String getSCode() {
                        return SCode;
                    }

                    public void setSCode(String SCode) {
                        this.SCode = SCode;
                    }

                    public String getCoverImgNew() {
                        return CoverImgNew;
                    }

                    public void setCoverImgNew(String CoverImgNew) {
                        this.CoverImgNew = CoverImgNew;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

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

                    public String getROW_NUMBER() {
                        return ROW_NUMBER;
                    }

                    public void setROW_NUMBER(String ROW_NUMBER) {
                        this.ROW_NUMBER = ROW_NUMBER;
                    }
                }

                /**
                 * Only an id and an image string; its CId is stored apart from AnZhuoBean's CId.
                 */
                public static class MatchBean {

                    private String CId;
                    private String CampImg;

                    public String getCId() {
                        return CId;
                    }

                    public void setCId(String CId) {
                        this.CId = CId;
                    }

                    public String getCampImg() {
                        return CampImg;
                    }

                    public void setCampImg(String CampImg) {
                        this.CampImg = CampImg;
                    }
                }

                /**
                 * Holds VideoId and VId as two separate strings; nothing here derives one from the
                 * other. ROW_NUMBER is again text, with the same sorting caveat as StoryBean.
                 */
                public static class VideoBean {

                    private String VideoId;
                    private String NickName;
                    private String ROW_NUMBER;
                    private String Title;
                    private String UserHead;
                    private String CoverURL;
                    private String UCode;
                    private String VId;
                    private String IsDel;

                    public String getIsDel() {
                        return IsDel;
                    }

                    public void setIsDel(String isDel) {
                        IsDel = isDel;
                    }

                    public String getVId() {
                        return VId;
                    }

                    public void setVId(String VId) {
                        this.VId = VId;
                    }

                    public String getVideoId() {
                        return VideoId;
                    }

                    public void setVideoId(String VideoId) {
                        this.VideoId = VideoId;
                    }

                    public String getCoverURL() {
                        return CoverURL;
                    }

                    public void setCoverURL(String CoverURL) {
                        this.CoverURL = CoverURL;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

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

                    public String getROW_NUMBER() {
                        return ROW_NUMBER;
                    }

                    public void setROW_NUMBER(String ROW_NUMBER) {
                        this.ROW_NUMBER = ROW_NUMBER;
                    }
                }

                /**
                 * Holds TTCode, a Cover, both a Text and a Content string, and IsDel; Text and
                 * Content are independent fields with no link between them.
                 */
                public static class TopicTalkBean {

                    private String TTCode;
                    private String Cover;
                    private String Text;
                    private String Content;
                    private String IsDel;

                    public String getTTCode() {
                        return TTCode;
                    }

                    public void setTTCode(String TTCode) {
                        this.TTCode = TTCode;
                    }

                    public String getCover() {
                        return Cover;
                    }

                    public void setCover(String Cover) {
                        this.Cover = Cover;
                    }

                    public String getText() {
                        return Text;
                    }

                    public void setText(String Text) {
                        this.Text = Text;
                    }

                    public String getContent() {
                        return Content;
                    }

                    public void setContent(String Content) {
                        this.Content = Content;
                    }

                    public String getIsDel() {
                        return IsDel;
                    }

                    public void setIsDel(String isDel) {
                        IsDel = isDel;
                    }
                }

                /**
                 * Carries only IsDel, stored as a string as in the other beans.
                 */
                public static class TopicTalkIndexBean {

                    /**
                     * IsDel : 0
                     */

                    private String IsDel;

                    /**
                     * Returns null rather than any default when the flag was never set.
                     */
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
         * One typed text piece of an entry. type is a String, so code that branches on it compares
         * text such as "1" rather than an int.
         */
        public static class ContentBean {
            /**
             * type : 1
             * text : 平台功能上新啦！
             */

            private String type;
            private String text;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns null when unset; a caller building display text from all pieces has to skip
             * or replace such values.
             */
            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
