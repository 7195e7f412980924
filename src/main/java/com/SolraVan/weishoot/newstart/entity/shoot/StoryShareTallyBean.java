/*
 * Read-only answer: a numeric code and a data object whose single boolean result is read through
 * isResult().
 */
package com.SolraVan.weishoot.newstart.entity.shoot;

public class StoryShareTallyBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
