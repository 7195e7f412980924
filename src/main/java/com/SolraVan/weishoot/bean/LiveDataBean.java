/*
 * Holds an int code and a payload with three text totals (TotalLiveTime, MaxPeakCount,
 * TotalRecord). The payload also holds a list of records, each with LiveTitle, TagName, recordId,
 * StartDate, EndDate and Duration.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveDataBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<RecordListBean> RecordList;
        /**
         * The totals are Strings, so TotalRecord "3" must be parsed to 3 before any arithmetic,
         * and a blank value fails that parse.
         */
        private String TotalLiveTime;
        private String MaxPeakCount;
        private String TotalRecord;

        public List<RecordListBean> getRecordList() {
            return RecordList;
        }

        public String getTotalLiveTime() {
            return TotalLiveTime;
        }

        public String getMaxPeakCount() {
            return MaxPeakCount;
        }

        public String getTotalRecord() {
            return TotalRecord;
        }

        public static class RecordListBean {
            /**
             * Each record keeps Duration apart from StartDate and EndDate, all as text. Nothing in
             * the class keeps them consistent, so any value computed from the dates must parse
             * them first.
             */
            private String Duration;
            private String EndDate;
            private String LiveTitle;
            private String recordId;
            private String StartDate;
            private String TagName;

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

            public String getTagName() {
                return TagName;
            }
        }
    }
}
