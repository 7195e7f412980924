/*
 * Models a list of DataBean items with an int code and a msg. Each item has a cover, a title, a
 * description, two prices, a share link and a total count. Status is the only field with a setter,
 * so it is the only value that can change after the item is filled.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LivingWarsBean {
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

    public static class DataBean {
        private int Status;
        private String Cover;
        /**
         * Both prices are Strings, so comparing or adding them needs parsing first; id and
         * TotalCount are Strings too.
         */
        private String DiscountPrice;
        private String id;
        private String price;
        private String ShareUrl;
        private String Title;
        private String Desc;
        private String TotalCount;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getCover() {
            return Cover;
        }

        public String getDiscountPrice() {
            return DiscountPrice;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public String getTitle() {
            return Title;
        }

        public String getDesc() {
            return Desc;
        }

        public String getTotalCount() {
            return TotalCount;
        }
    }
}
