/*
 * The outer class has no fields of its own. Only its nested DataBean holds data: a liveId plus
 * cover, title and description text.
 */
package com.SolraVan.weishoot.bean;

public class LiveRecomendBean {

    public static class DataBean {
        private String LiveCover;
        private String LiveDesc;
        private String liveId;
        private String LiveTitle;

        public String getLiveCover() {
            return LiveCover;
        }

        public String getLiveDesc() {
            return LiveDesc;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getLiveTitle() {
            return LiveTitle;
        }
    }
}
