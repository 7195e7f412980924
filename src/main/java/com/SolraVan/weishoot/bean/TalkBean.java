/*
 * Holds a reply of a numeric code, a message and a list of talk rows. Both classes implement
 * Serializable, and since no serialVersionUID is declared, changing the fields changes the derived
 * one and older serialized copies stop reading back. The list placed in data must be a
 * serializable List implementation for serialization to succeed.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class TalkBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until set; an empty list and null are different states.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each row is Serializable too; without it, serializing a TalkBean that holds rows would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String talkCode;
        private String talkTitle;
        private String talkCover;
        /**
         * talkRewardType and talkStatus are int codes that read 0 when unset; nothing here names
         * their values.
         */
        private int talkRewardType;
        /**
         * The price is a String while the type beside it is an int, so parse the price before any
         * sum or comparison.
         */
        private String talkRewardPrice;
        private int talkStatus;
        /**
         * topicCount, userCount and talkRemainDay are plain ints that the bean only stores; it
         * never recomputes talkRemainDay from talkStartDate or talkEndDate.
         */
        private int topicCount;
        private int userCount;
        /**
         * The start, end and create dates are text; compare them only after parsing.
         */
        private String talkStartDate;
        private String talkEndDate;
        private int talkRemainDay;
        private String createDate;

        public String getTalkCode() {
            return talkCode;
        }

        public void setTalkCode(String talkCode) {
            this.talkCode = talkCode;
        }

        public String getTalkTitle() {
            return talkTitle;
        }

        public void setTalkTitle(String talkTitle) {
            this.talkTitle = talkTitle;
        }

        public String getTalkCover() {
            return talkCover;
        }

        public void setTalkCover(String talkCover) {
            this.talkCover = talkCover;
        }

        public int getTalkRewardType() {
            return talkRewardType;
        }

        public void setTalkRewardType(int talkRewardType) {
            this.talkRewardType = talkRewardType;
        }

        public String getTalkRewardPrice() {
            return talkRewardPrice;
        }

        public void setTalkRewardPrice(String talkRewardPrice) {
            this.talkRewardPrice = talkRewardPrice;
        }

        public int getTalkStatus() {
            return talkStatus;
        }

        public void setTalkStatus(int talkStatus) {
            this.talkStatus = talkStatus;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public String getTalkStartDate() {
            return talkStartDate;
        }

        public void setTalkStartDate(String talkStartDate) {
            this.talkStartDate = talkStartDate;
        }

        public String getTalkEndDate() {
            return talkEndDate;
        }

        public void setTalkEndDate(String talkEndDate) {
            this.talkEndDate = talkEndDate;
        }

        public int getTalkRemainDay() {
            return talkRemainDay;
        }

        public void setTalkRemainDay(int talkRemainDay) {
            this.talkRemainDay = talkRemainDay;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
