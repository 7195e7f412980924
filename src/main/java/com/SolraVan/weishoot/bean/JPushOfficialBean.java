/*
 * Holds a message made of a type string plus a DataBean payload that names a jump target: a login
 * flag, a topic, several code strings, a page position and an Android block of identifiers. Every
 * class here only stores values: getters return what the setters stored, and unset references stay
 * null. The payload shares many field names with HuDongBean's DataBeanX and AnZhuoBean but uses
 * separate classes. Values move between the two only by copying field by field.
 */
package com.SolraVan.weishoot.bean;

public class JPushOfficialBean {

    private String type;
    /**
     * Null until setData is called; every read of the payload has to check it first.
     */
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

    public static class DataBean {

        /**
         * An int, so it reads 0 when never set, and an explicit 0 looks the same as an absent
         * value.
         */
        private int IsLogin;
        private TopicBean Topic;
        private String Code;
        private String PCode;
        /**
         * Declared as Object, so it keeps whatever runtime type was stored; readers must check
         * with instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object RCode;
        private String PagePosition;
        /**
         * Separate from the outer type field; the two strings are stored independently.
         */
        private String type;
        private AndroidBean android;
        /**
         * Plain text; nothing here checks or loads it.
         */
        private String jumpPhoto;

        public String getJumpPhoto() {
            return jumpPhoto;
        }

        public void setJumpPhoto(String jumpPhoto) {
            this.jumpPhoto = jumpPhoto;
        }

        public int getIsLogin() {
            return IsLogin;
        }

        public void setIsLogin(int IsLogin) {
            this.IsLogin = IsLogin;
        }

        public TopicBean getTopic() {
            return Topic;
        }

        public void setTopic(TopicBean Topic) {
            this.Topic = Topic;
        }

        public AndroidBean getAndroid() {
            return android;
        }

        public void setAndroid(AndroidBean android) {
            this.android = android;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getPCode() {
            return PCode;
        }

        public void setPCode(String PCode) {
            this.PCode = PCode;
        }

        /**
         * Returns the stored object unchanged; a caller that needs text must convert it itself,
         * for example with String.valueOf, which turns null into "null".
         */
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
         * Topic reference holding only TType and OriginalType as strings; it shares no class with
         * HuDongBean's TopicBean, which has a different field set.
         */
        public static class TopicBean {
            /**
             * TType : 3
             * OriginalType :
             */

            private String TType;
            private String OriginalType;

            public String getTType() {
                return TType;
            }

            public void setTType(String TType) {
                this.TType = TType;
            }

            public String getOriginalType() {
                return OriginalType;
            }

            public void setOriginalType(String OriginalType) {
                this.OriginalType = OriginalType;
            }
        }

        /**
         * Android block: a type string and an AnZhuoBean of identifiers, each stored separately.
         */
        public static class AndroidBean {
            /**
             * type : 2
             * data : {"CId":"","BPId":"","TCode":"","TType":"","VId":"","SCode":""}
             */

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
             * Six string identifiers, each null until set. Nothing here requires any of them or
             * checks which ones fit the enclosing type.
             */
            public static class AnZhuoBean {
                /**
                 * CId :
                 * BPId :
                 * TCode :
                 * TType :
                 * VId :
                 * SCode :
                 */

                private String CId;
                private String BPId;
                private String TCode;
                private String TType;
                private String VId;
                private String SCode;

                public String getCId() {
                    return CId;
                }

                public void setCId(String CId) {
                    this.CId = CId;
                }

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
    }
}
