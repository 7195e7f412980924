/*
 * Holds an int code and a payload with a text Total and a detail list. Each detail gives
 * BroadTitle, Title, num and Update_time.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LiveInComeBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<DetailBean> detail;
        /**
         * Total and each num are Strings, so any sum or comparison involving them needs parsing
         * first.
         */
        private String Total;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getTotal() {
            return Total;
        }

        public static class DetailBean {
            private String BroadTitle;
            private String num;
            private String Title;
            private String Update_time;

            public String getBroadTitle() {
                return BroadTitle;
            }

            public String getNum() {
                return num;
            }

            public String getTitle() {
                return Title;
            }

            public String getUpdate_time() {
                return Update_time;
            }
        }
    }
}
