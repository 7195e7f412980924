/*
 * Nests a code, then a DataBean holding IsExists and a list of DataListBean entries, each with
 * string fields and one int topicCount. Reading an entry goes through
 * getData().getDataList().get(i), and each step can be null.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class RecommendTalkBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<DataListBean> DataList;
        /**
         * IsExists is a String, so it is checked by comparing text rather than as a boolean.
         */
        private String IsExists;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public String getIsExists() {
            return IsExists;
        }

        public static class DataListBean {
            private String talkCode;
            private String talkTitle;
            private String talkCover;
            private String AnchorUCode;
            /**
             * TalkClout is a String while topicCount is an int, so only topicCount can be used in
             * arithmetic without parsing. For example, topicCount + 1 works directly, but
             * TalkClout needs Integer.parseInt first, which throws on null.
             */
            private String TalkClout;
            private int topicCount;
            private String NickName;
            private String UserHead;

            public String getTalkCode() {
                return talkCode;
            }

            public String getTalkTitle() {
                return talkTitle;
            }

            public String getTalkCover() {
                return talkCover;
            }

            public String getAnchorUCode() {
                return AnchorUCode;
            }

            public String getTalkClout() {
                return TalkClout;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public String getNickName() {
                return NickName;
            }

            public String getUserHead() {
                return UserHead;
            }
        }
    }
}
