/*
 * Holds an int code, a message and a list of goods entries. Each entry has an int goodId and an
 * int IsAdd flag, plus text for the title, cover, price and discount price. Both levels implement
 * Serializable, so the whole list can be stored in a serialized object.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
    private List<DataBean> data;
    private int code;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private int goodId;
        private int IsAdd;
        private String DiscountPrice;
        private String goodCover;
        private String price;
        private String Title;

        public int getGoodId() {
            return goodId;
        }

        public int getIsAdd() {
            return IsAdd;
        }

        /**
         * IsAdd is the only writable field, so its value can be changed on an entry already in
         * hand.
         */
        public void setIsAdd(int IsAdd) {
            this.IsAdd = IsAdd;
        }

        public String getDiscountPrice() {
            return DiscountPrice;
        }

        public String getGoodCover() {
            return goodCover;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return Title;
        }
    }
}
