/*
 * Three nested levels end in one CoverURL string. Reading it takes
 * getData().getVideoMeta().getCoverURL(), and either intermediate getter can return null.
 */
package com.SolraVan.weishoot.bean;

public class PlayAuth {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VideoMetaBean VideoMeta;

        public VideoMetaBean getVideoMeta() {
            return VideoMeta;
        }

        public static class VideoMetaBean {
            private String CoverURL;

            public String getCoverURL() {
                return CoverURL;
            }
        }
    }
}
