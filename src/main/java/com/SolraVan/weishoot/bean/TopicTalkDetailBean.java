/*
 * Describes one talk in depth: an int code plus a DataBean carrying text, counts kept as Strings,
 * int flags, an AnchorTopicBean and two lists of TalkPurposeTypeBean and NewPublishTopicBean.
 * Every class here implements Serializable, so the whole tree can pass through Java object
 * serialization in one piece. Apart from isLike on the anchor topic, no field has a setter, so
 * values stay as they were filled.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class TopicTalkDetailBean implements Serializable {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        /**
         * AnchorTopic can be null, so getAnchorTopic().getPhotoList() needs a null check at each
         * step.
         */
        private AnchorTopicBean AnchorTopic;
        /**
         * The List fields are serialized with the outer object, so their runtime implementation
         * and their elements must be Serializable. Each element type declared here implements it.
         */
        private List<TalkPurposeTypeBean> TalkPurposeType;
        private String talkTitle;
        private String TalkClassName;
        private String AnchorUCode;
        private String TalkContent;
        /**
         * PickedCount and TalkClout are Strings, unlike the int flags beside them, so numeric use
         * needs parsing, which throws on null or non-digit text.
         */
        private String PickedCount;
        private String talkCode;
        /**
         * isAnchor, IsFollow, IsActive, isCollect and isOfficial are ints that default to 0 when
         * not filled. None of them has a setter, so their state cannot be changed through this
         * class.
         */
        private int isAnchor;
        private List<NewPublishTopicBean> NewPublishTopic;
        private String talkCover;
        private int IsFollow;
        private String NickName;
        /**
         * ConductDay and CreateDate are kept as raw Strings, so any date math needs parsing first.
         */
        private String ConductDay;
        private String CreateDate;
        private int IsActive;
        private int isCollect;
        private int isOfficial;
        private String TalkClassId;
        private String TalkClout;
        private String UserHead;

        public AnchorTopicBean getAnchorTopic() {
            return AnchorTopic;
        }

        public List<TalkPurposeTypeBean> getTalkPurposeType() {
            return TalkPurposeType;
        }

        public String getTalkTitle() {
            return talkTitle;
        }

        public String getTalkClassName() {
            return TalkClassName;
        }

        public String getAnchorUCode() {
            return AnchorUCode;
        }

        public String getTalkContent() {
            return TalkContent;
        }

        public String getPickedCount() {
            return PickedCount;
        }

        public String getTalkCode() {
            return talkCode;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public List<NewPublishTopicBean> getNewPublishTopic() {
            return NewPublishTopic;
        }

        public String getTalkCover() {
            return talkCover;
        }

        public int getIsFollow() {
            return IsFollow;
        }

        public String getNickName() {
            return NickName;
        }

        public String getConductDay() {
            return ConductDay;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public int getIsActive() {
            return IsActive;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsOfficial() {
            return isOfficial;
        }

        public String getTalkClassId() {
            return TalkClassId;
        }

        public String getTalkClout() {
            return TalkClout;
        }

        public String getUserHead() {
            return UserHead;
        }

        /**
         * AnchorTopicBean is the only class in this file with a setter, setIsLike. Its like flag
         * can change on the held instance, but likeCount, a String, does not change with it.
         */
        public static class AnchorTopicBean implements Serializable {
            private String likeCount;
            private List<PhotoListBean> photoList;
            private String TCode;
            private String Title;
            /**
             * CommentCount is an int, unlike likeCount, so it can be compared or incremented
             * directly.
             */
            private int CommentCount;
            private String TType;
            private int isLike;
            private String UCode;

            public String getLikeCount() {
                return likeCount;
            }

            public List<PhotoListBean> getPhotoList() {
                return photoList;
            }

            public String getTCode() {
                return TCode;
            }

            public String getTitle() {
                return Title;
            }

            public int getCommentCount() {
                return CommentCount;
            }

            public String getTType() {
                return TType;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public String getUCode() {
                return UCode;
            }

            /**
             * This nested class must itself be Serializable for photoList to serialize, and its
             * String fields already are.
             */
            public static class PhotoListBean implements Serializable {
                private String ImageUrl;
                private String PCode;

                public String getImageUrl() {
                    return ImageUrl;
                }

                public String getPCode() {
                    return PCode;
                }
            }
        }

        /**
         * Pairs a PurposeTypeName with its PurposeTypeId, both read-only strings.
         */
        public static class TalkPurposeTypeBean implements Serializable {
            private String PurposeTypeName;
            private String PurposeTypeId;

            public String getPurposeTypeName() {
                return PurposeTypeName;
            }

            public String getPurposeTypeId() {
                return PurposeTypeId;
            }
        }

        /**
         * Each entry keeps an int PhotoCount beside its string fields. The int default is 0, so an
         * unfilled count cannot be told apart from a count of 0.
         */
        public static class NewPublishTopicBean implements Serializable {
            private int PhotoCount;
            private String CreateDate;
            private String ImageUrl;
            private String NickName;
            private String TCode;
            private String TType;
            private String UserHead;

            public int getPhotoCount() {
                return PhotoCount;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getNickName() {
                return NickName;
            }

            public String getTCode() {
                return TCode;
            }

            public String getTType() {
                return TType;
            }

            public String getUserHead() {
                return UserHead;
            }
        }
    }
}
