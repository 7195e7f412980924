/*
 * Holds an int code and a single payload. The payload combines three income totals (CashIncome,
 * TotalIncome, TuBeiIncome) with a list of record details, each giving TotalPrice, CostDate,
 * costNum and PreName. A record is reached through getData().getRecordDetails().get(i).
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class InComeDetailBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<RecordDetailsBean> RecordDetails;
        /**
         * All totals are Strings, so adding or comparing them needs parsing. Compared as text,
         * "9.00" sorts after "12.50".
         */
        private String CashIncome;
        private String TotalIncome;
        private String TuBeiIncome;

        public List<RecordDetailsBean> getRecordDetails() {
            return RecordDetails;
        }

        public String getCashIncome() {
            return CashIncome;
        }

        public String getTotalIncome() {
            return TotalIncome;
        }

        public String getTuBeiIncome() {
            return TuBeiIncome;
        }

        public static class RecordDetailsBean {
            private String TotalPrice;
            private String CostDate;
            /**
             * costNum is text as well, so a null or blank value makes a numeric parse fail.
             */
            private String costNum;
            private String PreName;

            public String getTotalPrice() {
                return TotalPrice;
            }

            public String getCostDate() {
                return CostDate;
            }

            public String getCostNum() {
                return costNum;
            }

            public String getPreName() {
                return PreName;
            }
        }
    }
}
