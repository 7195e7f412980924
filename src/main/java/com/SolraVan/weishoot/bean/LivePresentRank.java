/*
 * Holds an int code and a list of entries, each pairing a user's name and head URL with a count.
 * The count is text, so ranking by it needs parsing: as text, "9" sorts after "10".
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LivePresentRank {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String count;
        private String HeadUrl;
        private String UserName;

        public String getCount() {
            return count;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
