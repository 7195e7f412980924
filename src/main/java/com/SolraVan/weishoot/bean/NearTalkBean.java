/*
 * Models data.DataList, a list of talk entries, plus an int code. Each entry has a title, a code,
 * a user count and a reward type. Every field is read-only. userCount is a String and
 * talkRewardType an int, so only the reward type can be compared with == without parsing.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class NearTalkBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {
            private String talkTitle;
            private String talkCode;
            private String userCount;
            private int talkRewardType;

            public String getTalkTitle() {
                return talkTitle;
            }

            public String getTalkCode() {
                return talkCode;
            }

            public String getUserCount() {
                return userCount;
            }

            public int getTalkRewardType() {
                return talkRewardType;
            }
        }
    }
}
