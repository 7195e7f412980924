/*
 * Holds an int code and a list of entries. Each entry has an int type, live and record ids, a
 * user's uCode, name and head URL, plus title, cover, content, tag, follow and time fields.
 * LiveSearchBean's payload list holds these same DataBean entries, so a change here affects both.
 * Both levels implement Serializable.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class LiveIListBean implements Serializable {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        /**
         * type defaults to 0, so an entry with no type cannot be told apart from one whose type is
         * 0.
         */
        private int type;
        private String liveId;
        private String uCode;
        private String Title;
        private String HeadUrl;
        private String UserName;
        private String Cover;
        private String Content;
        /**
         * There are two follow fields: isFollowing is an int while Following is a String, so they
         * are read and compared differently.
         */
        private int isFollowing;
        private String recordId;
        private String TotalFormat;
        private String BackGround;
        private String Duration;
        private String Following;
        private String id;
        private String LiveTime;
        private String Tag;
        private String VideoId;

        public int getType() {
            return type;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getuCode() {
            return uCode;
        }

        public String getTitle() {
            return Title;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        /**
         * HeadUrl and recordId are the only fields with setters, so callers can replace them on an
         * entry in place.
         */
        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getUserName() {
            return UserName;
        }

        public String getCover() {
            return Cover;
        }

        public String getContent() {
            return Content;
        }

        public int getIsFollowing() {
            return isFollowing;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getTotalFormat() {
            return TotalFormat;
        }

        public String getBackGround() {
            return BackGround;
        }

        public String getDuration() {
            return Duration;
        }

        public String getFollowing() {
            return Following;
        }

        public String getId() {
            return id;
        }

        public String getLiveTime() {
            return LiveTime;
        }

        public String getTag() {
            return Tag;
        }

        public String getVideoId() {
            return VideoId;
        }
    }
}
