/*
 * Holds a string code and one DataBean whose count is also a string. All of them read null until
 * assigned.
 */
package com.SolraVan.weishoot.bean;

public class BeanTopicZan {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
