/*
 * Detail of one vote: title, dates, status, how many choices are allowed, its id, its options and
 * its record list, wrapped with an int code.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every class here, nested ones included, is Serializable; Java serialization throws
 * NotSerializableException if any held type is not, so a new nested type must implement it too.
 */
public class VoteDetailBean implements Serializable {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        private List<RecordListBean> RecordList;
        private List<VoteOptionBean> VoteOption;
        /**
         * Status, VoteChoseNum and VoteId are ints and read 0 when unset, while the dates stay
         * strings.
         */
        private int Status;
        private String VoteTitle;
        private String CreateDate;
        private String EndDate;
        private int VoteChoseNum;
        private int VoteId;

        public List<RecordListBean> getRecordList() {
            return RecordList;
        }

        public List<VoteOptionBean> getVoteOption() {
            return VoteOption;
        }

        public int getStatus() {
            return Status;
        }

        public String getVoteTitle() {
            return VoteTitle;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public int getVoteChoseNum() {
            return VoteChoseNum;
        }

        public int getVoteId() {
            return VoteId;
        }

        public static class RecordListBean implements Serializable {
            private String voteRecordId;
            private String LiveTitle;
            private String PushDate;

            public String getVoteRecordId() {
                return voteRecordId;
            }

            public String getLiveTitle() {
                return LiveTitle;
            }

            public String getPushDate() {
                return PushDate;
            }
        }

        public static class VoteOptionBean implements Serializable {
            /**
             * Each option is only its text; its place in the list is the only position it has.
             */
            private String Option;

            public String getOption() {
                return Option;
            }
        }
    }
}
