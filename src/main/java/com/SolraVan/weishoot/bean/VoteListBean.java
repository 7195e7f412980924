/*
 * List of votes with an int code; each entry has an id, a title, a status, a radio flag and two
 * count strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class VoteListBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private int VoteStatus;
        private int VoteId;
        /**
         * ChoseCount and ChoseNum are strings while VoteStatus, VoteId and IsRadio are ints, so
         * comparing them needs parsing.
         */
        private String ChoseCount;
        private String VoteTitle;
        private String ChoseNum;
        private int IsRadio;

        public int getVoteStatus() {
            return VoteStatus;
        }

        public int getVoteId() {
            return VoteId;
        }

        public String getChoseCount() {
            return ChoseCount;
        }

        public String getVoteTitle() {
            return VoteTitle;
        }

        public String getChoseNum() {
            return ChoseNum;
        }

        public int getIsRadio() {
            return IsRadio;
        }
    }
}
