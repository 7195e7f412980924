/*
 * Wraps a list of DataBean entries with a message and an int code. Each entry holds a head URL, a
 * mobile number, a user name and a code, all as strings that can only be read.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class ChartRoomManagerBean {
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
        private String HeadUrl;
        private String Mobile;
        private String UserName;
        /**
         * uCode starts with a lowercase letter, so its getter is getuCode. The other fields here
         * are capitalised, and ChatRoomUserBean stores the same kind of value as UCode.
         */
        private String uCode;

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getUserName() {
            return UserName;
        }

        public String getuCode() {
            return uCode;
        }
    }
}
