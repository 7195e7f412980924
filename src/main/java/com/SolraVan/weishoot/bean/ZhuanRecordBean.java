/*
 * List of records, each with content text, a creation date, a forwarder code, a nickname and a
 * head image, all strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class ZhuanRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Content;
        private String CreateDate;
        /**
         * ForwardUCode is a code string, not a user object; the name and head image come in this
         * same entry.
         */
        private String ForwardUCode;
        private String NickName;
        private String UserHead;

        public String getContent() {
            return Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getForwardUCode() {
            return ForwardUCode;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserHead() {
            return UserHead;
        }
    }
}
