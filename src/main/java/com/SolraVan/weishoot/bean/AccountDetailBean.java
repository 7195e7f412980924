/*
 * Holds a result code and a list of trade records, each with a date and an amount.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class AccountDetailBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String TradeDate;
        /**
         * Amount is a string; it must be parsed before any arithmetic.
         */
        private String TradeMoney;

        public String getTradeDate() {
            return TradeDate;
        }

        public String getTradeMoney() {
            return TradeMoney;
        }
    }
}
