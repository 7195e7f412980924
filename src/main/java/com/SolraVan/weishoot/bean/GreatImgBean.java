/*
 * Holds only a list of images, each with a CoverGreetImgId, an image URL and a secled boolean.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class GreatImgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * secled has a setter and defaults to false when never set. ImgUrl can also be replaced in
         * place.
         */
        private boolean secled;
        private String CoverGreetImgId;
        private String ImgUrl;

        public boolean isSecled() {
            return secled;
        }

        public void setSecled(boolean secled) {
            this.secled = secled;
        }

        public String getCoverGreetImgId() {
            return CoverGreetImgId;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
