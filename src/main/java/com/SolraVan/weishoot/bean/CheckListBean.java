/*
 * Wraps an int code and a list of DataBean entries. Each entry holds user codes and names plus a
 * nested BroadcastBean with cover image, description and title strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class CheckListBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String UCode;
        private BroadcastBean Broadcast;
        private String BPId;
        private String NickName;
        private String UserHead;

        public String getUCode() {
            return UCode;
        }

        /**
         * Returns null when no BroadcastBean was assigned. A chained call such as
         * getBroadcast().getTitle() then throws NullPointerException.
         */
        public BroadcastBean getBroadcast() {
            return Broadcast;
        }

        public String getBPId() {
            return BPId;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserHead() {
            return UserHead;
        }

        /**
         * BroadcastBean only exposes its three strings for reading. Nothing here changes them
         * after assignment.
         */
        public static class BroadcastBean {
            private String CoverImg;
            private String Describe;
            private String Title;

            public String getCoverImg() {
                return CoverImg;
            }

            public String getDescribe() {
                return Describe;
            }

            public String getTitle() {
                return Title;
            }
        }
    }
}
