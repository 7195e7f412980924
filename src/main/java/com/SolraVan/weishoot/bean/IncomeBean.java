/*
 * Holds an int code and one payload. The payload has four text summaries (CashOut, MonthIncome,
 * Ration, TotalIncome) and a list of records, each with a recordId, title, start date, duration
 * and cash income. Only getters exist, so the tree can be read but not edited.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class IncomeBean {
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
        private String CashOut;
        private String MonthIncome;
        /**
         * Every summary, Ration included, is a String, so numeric use needs parsing. For example,
         * "3" and "10" sort as "10" before "3" when compared as text.
         */
        private String Ration;
        private String TotalIncome;

        public List<RecordListBean> getRecordList() {
            return RecordList;
        }

        public String getCashOut() {
            return CashOut;
        }

        public String getMonthIncome() {
            return MonthIncome;
        }

        public String getRation() {
            return Ration;
        }

        public String getTotalIncome() {
            return TotalIncome;
        }

        public static class RecordListBean {
            private String CashIncome;
            /**
             * Duration and StartDate are text too, so any time arithmetic on a record must parse
             * them first.
             */
            private String Duration;
            private String recordId;
            private String StartDate;
            private String Title;

            public String getCashIncome() {
                return CashIncome;
            }

            public String getDuration() {
                return Duration;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getStartDate() {
                return StartDate;
            }

            public String getTitle() {
                return Title;
            }
        }
    }
}
