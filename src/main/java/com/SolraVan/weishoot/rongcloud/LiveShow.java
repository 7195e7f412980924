/*
 * Read-only model of the live-show answer: code, msg, and a data object. The data holds the show
 * URL, the chat room id, the online total, several int flags, and push-image info with a vertical
 * position and an image URL. The nested objects are null when absent, so check them before reading
 * their fields.
 */
package com.SolraVan.weishoot.rongcloud;

/**
 * Answer of /api/getLiveShow: what a viewer needs to enter a live room.
 */
public class LiveShow {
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
        private String showUrl;
        /**
         * Field and getter use the spelling chartRoom, unlike PushBean, whose field is chatRoom.
         */
        private String chartRoom;
        private int totalOnline;
        /**
         * These flags stay raw ints; this class does not turn them into booleans, so callers
         * compare the numbers themselves.
         */
        private int isManager;
        private int isDisable;
        private int liveDisable;
        private int rpControl;
        private int pushImgStatus;
        private PushInfoBean pushInfo;

        public String getShowUrl() {
            return showUrl;
        }

        public String getChartRoom() {
            return chartRoom;
        }

        public int getTotalOnline() {
            return totalOnline;
        }

        public int getIsManager() {
            return isManager;
        }

        public int getIsDisable() {
            return isDisable;
        }

        public int getLiveDisable() {
            return liveDisable;
        }

        public int getRpControl() {
            return rpControl;
        }

        public int getPushImgStatus() {
            return pushImgStatus;
        }

        public PushInfoBean getPushInfo() {
            return pushInfo;
        }
    }

    public static class PushInfoBean {
        private int pushImgLocationY;
        private String pushImgUrl;

        public int getPushImgLocationY() {
            return pushImgLocationY;
        }

        public String getPushImgUrl() {
            return pushImgUrl;
        }
    }
}
