/*
 * Holds the anchor centre's answer: a code and a data block with the live count, the live time and
 * the gift counts split into cash and currency, each count kept as a String. The fields have
 * getters only, so whatever fills them sets them directly rather than through setters.
 */
package com.SolraVan.weishoot.Base;

/**
 * Answer of the anchor centre: live count and time, and the gifts received (cash and currency).
 */
public class AnchorCenterBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String liveCount;
        private String liveTime;
        private PresentCountBean presentCount;

        public String getLiveCount() {
            return liveCount;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public PresentCountBean getPresentCount() {
            return presentCount;
        }

        public static class PresentCountBean {
            private CountBean cash;
            private CountBean currency;

            public CountBean getCash() {
                return cash;
            }

            public CountBean getCurrency() {
                return currency;
            }

            /**
             * The same shape serves both the cash and the currency totals, and any of these nested
             * objects may be null.
             */
            public static class CountBean {
                private String count;

                public String getCount() {
                    return count;
                }
            }
        }
    }
}
