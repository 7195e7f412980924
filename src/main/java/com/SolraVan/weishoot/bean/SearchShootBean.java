/*
 * Holds a list of DataBean entries, each made of seven read-only strings. Nothing here has a
 * setter, so an entry's values change only if the entry is replaced.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class SearchShootBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CoverImg;
        private String CreateDate;
        private String HeadUrl;
        private String SCode;
        private String Title;
        private String UserName;
        /**
         * ViewCount is a String, so sorting entries by it compares text: "9" sorts after "10"
         * unless the values are parsed first.
         */
        private String ViewCount;

        public String getCoverImg() {
            return CoverImg;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getSCode() {
            return SCode;
        }

        public String getTitle() {
            return Title;
        }

        public String getUserName() {
            return UserName;
        }

        public String getViewCount() {
            return ViewCount;
        }
    }
}
