/*
 * Holds a video id, an upload address and an upload auth string under data; both classes are
 * Serializable, so the object can go into an Intent or Bundle.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
public class UploadAuth implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String VideoId;
        private String UploadAddress;
        private String UploadAuth;

        public String getVideoId() {
            return VideoId;
        }

        public String getUploadAddress() {
            return UploadAddress;
        }

        public String getUploadAuth() {
            return UploadAuth;
        }
    }
}
