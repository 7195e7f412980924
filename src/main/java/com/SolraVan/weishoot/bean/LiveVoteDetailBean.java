/*
 * Holds an int code, a message and one payload. The payload has a title, a creation date, an int
 * Status, an int VoteChoseNum and a list of options, each giving its text and an int ChoseCount.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveVoteDetailBean {
    private DataBean data;
    private String msg;
    private int code;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<VoteOptionBean> VoteOption;
        private int Status;
        private String CreateDate;
        private String Title;
        private int VoteChoseNum;

        public List<VoteOptionBean> getVoteOption() {
            return VoteOption;
        }

        public int getStatus() {
            return Status;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getTitle() {
            return Title;
        }

        public int getVoteChoseNum() {
            return VoteChoseNum;
        }

        public static class VoteOptionBean {
            /**
             * Because ChoseCount is an int, a caller can sum it across options directly without
             * parsing. For example, counts 3 and 5 give 8.
             */
            private int ChoseCount;
            private String Option;

            public int getChoseCount() {
                return ChoseCount;
            }

            public String getOption() {
                return Option;
            }
        }
    }
}
