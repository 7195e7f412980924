/*
 * Holds an int code and a list of entries, each with a title, a redirect URL and a CreateDate. The
 * date is kept as text, so ordering or formatting by date needs parsing.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class GuanFangBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String CreateDate;
        private String RedirectUrl;
        private String Title;

        public String getCreateDate() {
            return CreateDate;
        }

        public String getRedirectUrl() {
            return RedirectUrl;
        }

        public String getTitle() {
            return Title;
        }
    }
}
