/*
 * Read-only answer: a message, a numeric code and a data object whose permission flag is read
 * through isPermission(). getData returns null when data is absent.
 */
package com.SolraVan.weishoot.newstart.entity.withdrawal;

public class WithdrawalTimeBean {
    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean permission;

        public boolean isPermission() {
            return permission;
        }
    }
}
