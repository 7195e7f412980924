/*
 * Version-check reply: an int code and a data object giving a download url, a version string, a
 * force flag and a content text.
 */
package com.SolraVan.weishoot.bean;

public class UpVerison {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String url;
        private String Version;
        /**
         * A primitive boolean, so it is false unless the reply sets it.
         */
        private boolean force;
        private String Content;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return Version;
        }

        public boolean isForce() {
            return force;
        }

        public String getContent() {
            return Content;
        }
    }
}
