/*
 * Read-only answer wrapping a data object that holds one access code string.
 */
package com.SolraVan.weishoot.newstart.entity.report;

public class DataReportBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String AccessCode;

        public String getAccessCode() {
            return AccessCode;
        }
    }
}
