/*
 * Holds one nested DataBean with two string values that can only be read. Nothing in the class
 * assigns them, so a new instance returns null from both getters.
 */
package com.SolraVan.weishoot.bean;

public class BeanMoneycount {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String AvailableCash;
        private String Integration;

        public String getAvailableCash() {
            return AvailableCash;
        }

        public String getIntegration() {
            return Integration;
        }
    }
}
