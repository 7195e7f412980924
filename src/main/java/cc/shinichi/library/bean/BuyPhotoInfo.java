/*
 * Holds the two payment sources parsed from the answer, and DialogPay.show prints TotalAmount
 * after 余额 and UserIntegration after 图贝.
 */
package cc.shinichi.library.bean;

import java.io.Serializable;

/**
 * Answer of /api/getBuyPhotoInfo: what the buyer has to pay with.
 */
public class BuyPhotoInfo implements Serializable {

    /**
     * Left null when the answer has no data object, and DialogPay.show then shows the price alone.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The capitalised names match the JSON keys, because default Gson maps keys to field names
         * exactly, case included.
         */
        private String TotalAmount;
        private int UserIntegration;

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public int getUserIntegration() {
            return UserIntegration;
        }

        public void setUserIntegration(int userIntegration) {
            UserIntegration = userIntegration;
        }
    }
}
