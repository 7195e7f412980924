/*
 * Read-only model of the push-address answer: code, msg, and a data object holding the live id,
 * push URL, chat room id, and a user-info object with uCode and head URL.
 */
package com.SolraVan.weishoot.rongcloud;

/**
 * Answer of /api/getLiveAddr: the anchor's push address, live id and chat room.
 */
public class PushBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String liveId;
        private String pushUrl;
        private String chatRoom;
        /**
         * userInfo is a separate object that is null when absent, so check it before reading uCode
         * or headUrl through it.
         */
        private UserInfoBean userInfo;

        public String getLiveId() {
            return liveId;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getChatRoom() {
            return chatRoom;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }
    }

    public static class UserInfoBean {
        private String uCode;
        private String headUrl;

        public String getUCode() {
            return uCode;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
