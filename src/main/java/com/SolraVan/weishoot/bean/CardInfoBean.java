/*
 * Wraps an int code and a list of DataBean entries, each with three strings that can only be read:
 * a bank picture value, a hidden card number and an identifier.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class CardInfoBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String BankPic;
        /**
         * CardNumberHide is returned exactly as stored. This class does no masking or formatting
         * of its own.
         */
        private String CardNumberHide;
        private String LCId;

        public String getBankPic() {
            return BankPic;
        }

        public String getCardNumberHide() {
            return CardNumberHide;
        }

        public String getLCId() {
            return LCId;
        }
    }
}
