/*
 * Holds only a list of records, with no code field. Each record carries a live title, a recordId,
 * start and end dates and a duration, all as text.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Duration;
        private String EndDate;
        private String LiveTitle;
        /**
         * recordId is a String here, so matching it against other record ids means comparing text.
         */
        private String recordId;
        private String StartDate;

        public String getDuration() {
            return Duration;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getLiveTitle() {
            return LiveTitle;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getStartDate() {
            return StartDate;
        }
    }
}
