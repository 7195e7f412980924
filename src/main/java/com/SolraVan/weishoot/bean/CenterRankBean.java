/*
 * Wraps a list of DataBean rows with a message and an int code. Each row carries eleven strings
 * that can only be read. They combine user values (UCode, NickName, UserHead, Total) with CCode,
 * CName, CoverImg and HotPoint, plus attention, row-number and self flags.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class CenterRankBean {
    private List<DataBean> data;
    private String msg;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String UCode;
        private String NickName;
        private String Total;
        private String UserHead;
        private String CCode;
        private String CName;
        private String CoverImg;
        /**
         * HotPoint and Total are strings, so comparing them numerically needs parsing first.
         */
        private String HotPoint;
        private String IsAttention;
        /**
         * ROW_NUMBER is text, so ordering by it needs numeric parsing. Compared as strings, "10"
         * sorts before "9" because '1' precedes '9'.
         */
        private String ROW_NUMBER;
        /**
         * Self is a string flag, so it must be compared as text, not as a boolean.
         */
        private String Self;

        public String getUCode() {
            return UCode;
        }

        public String getNickName() {
            return NickName;
        }

        public String getTotal() {
            return Total;
        }

        public String getUserHead() {
            return UserHead;
        }

        public String getCCode() {
            return CCode;
        }

        public String getCName() {
            return CName;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public String getHotPoint() {
            return HotPoint;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public String getSelf() {
            return Self;
        }
    }
}
