/*
 * Models a list of notices, each with a creation date, title, detail and link, all Strings. There
 * is no code field, so a caller can only recognize an empty result by a null or empty list.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class NoticeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CreateDate;
        private String NDetail;
        private String NLink;
        private String NTitle;

        public String getCreateDate() {
            return CreateDate;
        }

        public String getNDetail() {
            return NDetail;
        }

        public String getNLink() {
            return NLink;
        }

        public String getNTitle() {
            return NTitle;
        }
    }
}
