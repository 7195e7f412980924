/*
 * Holds a result code and a list of posts. Each post has its author's name and head image,
 * content, creation date, comment count and work count. Every field is a string and read-only.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankNeedBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String DTid;
        private String RType;
        private String UserName;
        /**
         * Counts are strings, so sorting or summing them needs conversion first; compared as text,
         * "10" sorts before "9".
         */
        private String CommentCount;
        private String Content;
        private String CreateDate;
        private String HeadUrl;
        private String WorkCount;

        public String getDTid() {
            return DTid;
        }

        public String getRType() {
            return RType;
        }

        public String getUserName() {
            return UserName;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getWorkCount() {
            return WorkCount;
        }
    }
}
