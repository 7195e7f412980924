/*
 * Read-only list of withdrawal records with a response code. Each record carries its transfer
 * status, num, creation date and order id as strings, and the list itself is null when absent.
 */
package com.SolraVan.weishoot.newstart.entity.withdrawal;

import java.util.List;

public class WithdrawalRecordBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String TransferStatus;
        private String num;
        private String CreateDate;
        private String order_id;

        public String getTransferStatus() {
            return TransferStatus;
        }

        /**
         * This is the only setter in these withdrawal beans, so the status is the one record field
         * a caller can change after loading. The change affects only this object.
         */
        public void setTransferStatus(String TransferStatus) {
            this.TransferStatus = TransferStatus;
        }

        public String getNum() {
            return num;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
