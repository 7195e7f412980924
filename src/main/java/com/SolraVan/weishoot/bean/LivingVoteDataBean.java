/*
 * Models a single vote with an int code and a msg. Unlike LivingVoteBean, data is one DataBean
 * rather than a list, and every field at every level is read-only through getters.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LivingVoteDataBean {
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String EndDate;
        private int Status;
        private List<VoteOptionBean> VoteOption;
        private String Title;
        private int VoteChoseNum;
        /**
         * The option count is kept as a String while VoteChoseNum is an int, so using the two
         * together needs parsing first, e.g. Integer.parseInt("4") gives 4.
         */
        private String VoteOptionCount;
        private String CreateDate;
        private int voteRecordId;

        public String getEndDate() {
            return EndDate;
        }

        public int getStatus() {
            return Status;
        }

        public List<VoteOptionBean> getVoteOption() {
            return VoteOption;
        }

        public String getTitle() {
            return Title;
        }

        public int getVoteChoseNum() {
            return VoteChoseNum;
        }

        public String getVoteOptionCount() {
            return VoteOptionCount;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public int getVoteRecordId() {
            return voteRecordId;
        }

        /**
         * One option with its text, its Position and its ChoseCount tally; all three are Strings.
         */
        public static class VoteOptionBean {
            private String Option;
            private String Position;
            /**
             * The tally is text, so summing tallies across options means parsing each one, and an
             * empty or non-numeric value throws NumberFormatException there.
             */
            private String ChoseCount;

            public String getOption() {
                return Option;
            }

            public String getPosition() {
                return Position;
            }

            public String getChoseCount() {
                return ChoseCount;
            }
        }
    }
}
