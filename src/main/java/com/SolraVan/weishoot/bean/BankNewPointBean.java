/*
 * Holds a result code and a list of entries, each pairing a title with a redirect URL.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankNewPointBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        /**
         * Field and getter keep the underscore spelling Redirect_url.
         */
        private String Redirect_url;
        private String Title;

        public String getRedirect_url() {
            return Redirect_url;
        }

        public String getTitle() {
            return Title;
        }
    }
}
