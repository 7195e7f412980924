/*
 * Holds a numeric status code, a message and a list of DataBean entries, one per camp record. The
 * outer class only wraps that list. Each DataBean is a flat set of fields reached through matching
 * getters and setters. No method checks, converts or copies anything, so values come out exactly
 * as they went in. An unset list or string reads back as null, and an unset int reads back as 0.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * 营地实体类
 */
public class BeanCampNew {

    /**
     * Held as an int, like BeanFansList but unlike the String code in BeanCircle, BeanCirclepar
     * and BeanForget, so it is compared with == rather than equals.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called. getData hands back this same list object, so a caller
     * that adds to or clears it changes the wrapper's contents.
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
     * Static nested, so instances can be built without a BeanCampNew, and none of its accessors
     * reach the outer fields.
     */
    public static class DataBean {

        private String campClass;
        private int campClassType;
        private int cid;
        /**
         * Read and written by two accessor pairs, gettCode/settCode and getTCode/setTCode, which
         * share this one field, so a value set through either pair is returned by both getters.
         */
        private String tCode;
        private String title;
        /**
         * The date fields here are kept as raw strings and never parsed, so their format is
         * whatever the setter received. remainingDate is an int instead.
         */
        private String joinDate;
        private String matchTitle;
        private String endDate;
        /**
         * A String rather than a boolean, so callers test it by comparing text, and an unset value
         * is null, not false.
         */
        private String isSelectOver;
        private int matchStateType;
        private String matchState;
        /**
         * Defaults to 0 when never set, and callers cannot tell that apart from a real value of 0.
         */
        private int remainingDate;
        private String prize;
        private int photoCount;
        private String tType;
        /**
         * The list given to setPhotoList is stored and returned as is, like data. photoCount is a
         * separate field that nothing here keeps in step with this list's size.
         */
        private List<String> photoList;
        private String publishDate;
        private String remainAwardDate;
        /**
         * realCheck, receiveStatus and isShowReceive are ints with no range check, so any value
         * set is kept, and each reads 0 until assigned.
         */
        private int realCheck;
        private int receiveStatus;
        private int isShowReceive;

        public int getIsShowReceive() {
            return isShowReceive;
        }

        public void setIsShowReceive(int isShowReceive) {
            this.isShowReceive = isShowReceive;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String gettCode() {
            return tCode;
        }

        public void settCode(String tCode) {
            this.tCode = tCode;
        }

        public int getRealCheck() {
            return realCheck;
        }

        public void setRealCheck(int realCheck) {
            this.realCheck = realCheck;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public String getRemainAwardDate() {
            return remainAwardDate;
        }

        public void setRemainAwardDate(String remainAwardDate) {
            this.remainAwardDate = remainAwardDate;
        }

        public String gettType() {
            return tType;
        }

        public void settType(String tType) {
            this.tType = tType;
        }
        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getTCode() {
            return tCode;
        }

        public void setTCode(String tCode) {
            this.tCode = tCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public void setMatchTitle(String matchTitle) {
            this.matchTitle = matchTitle;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getIsSelectOver() {
            return isSelectOver;
        }

        public void setIsSelectOver(String isSelectOver) {
            this.isSelectOver = isSelectOver;
        }

        public int getCampClassType() {
            return campClassType;
        }

        public void setCampClassType(int campClassType) {
            this.campClassType = campClassType;
        }

        public String getCampClass() {
            return campClass;
        }

        public void setCampClass(String campClass) {
            this.campClass = campClass;
        }

        public int getMatchStateType() {
            return matchStateType;
        }

        public void setMatchStateType(int matchStateType) {
            this.matchStateType = matchStateType;
        }

        public String getMatchState() {
            return matchState;
        }

        public void setMatchState(String matchState) {
            this.matchState = matchState;
        }

        public int getRemainingDate() {
            return remainingDate;
        }

        public void setRemainingDate(int remainingDate) {
            this.remainingDate = remainingDate;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public List<String> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<String> photoList) {
            this.photoList = photoList;
        }
    }
}
