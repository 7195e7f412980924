/*
 * Detail reply for one video: price, sale, purchase and status fields, the uploader's code, name
 * and head image, play data such as VideoId and Duration, and a list of recommended items.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class VideoDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Even yes/no-looking fields such as isBuy and IsSale are strings, so callers must compare
         * them as text, not as booleans.
         */
        private String price;
        private String isOnlyMoney;
        private String IsSale;
        private String isBuy;
        private String Status;
        private String UCode;
        private String CoverURL;
        private String Title;
        private String VipType;
        private String IsAttention;
        private String NickName;
        private String VId;
        /**
         * Clicks, CreateDate and Duration are strings too, so any counting or time math needs
         * parsing first.
         */
        private String Clicks;
        private String CreateDate;
        private String Duration;
        /**
         * Uses the same element type that MyJzvdStd.setDataBean takes, so a recommended item can
         * be handed straight to the list player.
         */
        private List<VideoList.DataBean> Recommand;
        private String UserHead;
        private String VideoId;

        public String getPrice() {
            return price;
        }

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public String getIsSale() {
            return IsSale;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public String getStatus() {
            return Status;
        }

        public String getUCode() {
            return UCode;
        }

        public String getCoverURL() {
            return CoverURL;
        }

        public String getTitle() {
            return Title;
        }

        public String getVipType() {
            return VipType;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public String getNickName() {
            return NickName;
        }

        public String getVId() {
            return VId;
        }

        public String getClicks() {
            return Clicks;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getDuration() {
            return Duration;
        }

        public List<VideoList.DataBean> getRecommand() {
            return Recommand;
        }

        public String getUserHead() {
            return UserHead;
        }

        public String getVideoId() {
            return VideoId;
        }
    }
}
