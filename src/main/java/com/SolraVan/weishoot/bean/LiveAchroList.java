/*
 * Holds an int code, a message and a payload wrapping a list of entries. Each entry has a liveId,
 * a user's name and head URL, and an int IsConnection.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveAchroList {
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
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {
            /**
             * IsConnection defaults to 0 if not filled, so an absent value reads the same as an
             * explicit 0.
             */
            private int IsConnection;
            private String liveId;
            private String HeadUrl;
            private String UserName;

            public int getIsConnection() {
                return IsConnection;
            }

            public String getLiveId() {
                return liveId;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public String getUserName() {
                return UserName;
            }
        }
    }
}
