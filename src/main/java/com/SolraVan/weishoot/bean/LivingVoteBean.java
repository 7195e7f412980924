/*
 * Models a list of votes with an int code. Each DataBean entry carries a title, dates, a status,
 * reward fields and its options. Entries and options have setters for some of their fields, so
 * they can be edited in place after being filled. IsChose, RewardNum, RewardType and VoteDuration
 * are read-only, and CreateDate can be set but not read back.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LivingVoteBean {
    /**
     * Has no setter and no constructor, so in Java this stays null unless filled by reflection;
     * callers iterating it must allow for null.
     */
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * One vote. VoteOption holds its choices in list order. VoteChoseNum is an int, while
     * RewardNum is kept as a String and must be parsed before any arithmetic.
     */
    public static class DataBean {
        private List<VoteOptionBean> VoteOption;
        private int VoteChoseNum;
        private String EndDate;
        private String Title;
        private int Status;
        private int voteRecordId;
        private int IsChose;
        private String RewardNum;
        private int RewardType;
        private int VoteDuration;
        private String CreateDate;

        public List<VoteOptionBean> getVoteOption() {
            return VoteOption;
        }

        public void setVoteOption(List<VoteOptionBean> VoteOption) {
            this.VoteOption = VoteOption;
        }

        public int getVoteChoseNum() {
            return VoteChoseNum;
        }

        public void setVoteChoseNum(int VoteChoseNum) {
            this.VoteChoseNum = VoteChoseNum;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getVoteRecordId() {
            return voteRecordId;
        }

        public void setVoteRecordId(int voteRecordId) {
            this.voteRecordId = voteRecordId;
        }

        public int getIsChose() {
            return IsChose;
        }

        public String getRewardNum() {
            return RewardNum;
        }

        public int getRewardType() {
            return RewardType;
        }

        public int getVoteDuration() {
            return VoteDuration;
        }

        /**
         * CreateDate has a setter but no getter, so a value written here cannot be read back
         * through this class.
         */
        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        /**
         * One choice of a vote. Unlike the other fields, select is a plain flag that starts at
         * false, and its setter lets the choice be toggled on the object itself.
         */
        public static class VoteOptionBean {
            private String Position;
            private boolean select;
            private String Option;

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getOption() {
                return Option;
            }

            public void setOption(String Option) {
                this.Option = Option;
            }
        }
    }
}
