/*
 * Holds a payload made of three nested parts. PresentCount splits into Cash and Currency, each
 * with a text count. RecordDetail has a title, start and end dates and a live time. DateCount has
 * MaxOnline and Online. There is no code or message field and every level has only getters, so a
 * caller walks a chain such as getData().getPresentCount().getCash().getCount().
 */
package com.SolraVan.weishoot.bean;

public class LiveDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any of the three parts is null if it was never filled, so each step of such a chain
         * needs a null check.
         */
        private PresentCountBean PresentCount;
        private RecordDetailBean RecordDetail;
        private DateCountBean DateCount;

        public PresentCountBean getPresentCount() {
            return PresentCount;
        }

        public RecordDetailBean getRecordDetail() {
            return RecordDetail;
        }

        public DateCountBean getDateCount() {
            return DateCount;
        }

        public static class PresentCountBean {
            private CashBean Cash;
            private CurrencyBean Currency;

            public CashBean getCash() {
                return Cash;
            }

            public CurrencyBean getCurrency() {
                return Currency;
            }

            /**
             * CashBean and CurrencyBean are separate classes with the same single count field, so
             * they are not interchangeable types.
             */
            public static class CashBean {
                private String count;

                public String getCount() {
                    return count;
                }
            }

            public static class CurrencyBean {
                private String count;

                public String getCount() {
                    return count;
                }
            }
        }

        public static class RecordDetailBean {
            private String EndDate;
            private String LiveTime;
            private String LiveTitle;
            private String StartDate;

            public String getEndDate() {
                return EndDate;
            }

            public String getLiveTime() {
                return LiveTime;
            }

            public String getLiveTitle() {
                return LiveTitle;
            }

            public String getStartDate() {
                return StartDate;
            }
        }

        public static class DateCountBean {
            private String MaxOnline;
            private String Online;

            public String getMaxOnline() {
                return MaxOnline;
            }

            public String getOnline() {
                return Online;
            }
        }
    }
}
