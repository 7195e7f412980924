/*
 * Carries an int code, a message and a payload pairing a String VoteId with an int voteRecordId.
 * No setters or constructors exist, so values stay at their defaults unless reflection fills them.
 */
package com.SolraVan.weishoot.bean;

public class CreateVoteBean {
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
        private String VoteId;
        private int voteRecordId;

        public String getVoteId() {
            return VoteId;
        }

        public int getVoteRecordId() {
            return voteRecordId;
        }
    }
}
