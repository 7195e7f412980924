/*
 * Read-only details of one withdrawal: a response code, plus a data object with the transfer
 * status, creation and update dates, method, num, order id and reason.
 */
package com.SolraVan.weishoot.newstart.entity.withdrawal;

public class WithdrawalDetailsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every value is kept as the String it arrived as. Nothing here parses the dates or numbers,
     * so callers must convert and format them, and must handle null for absent fields.
     */
    public static class DataBean {
        private String TransferStatus;
        private String CreateDate;
        private String Method;
        private String num;
        private String order_id;
        private String Reason;
        private String UpdateDate;

        public String getTransferStatus() {
            return TransferStatus;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getMethod() {
            return Method;
        }

        public String getNum() {
            return num;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getReason() {
            return Reason;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }
    }
}
