/*
 * List of verses; each carries its text, an id, a font size and a selected flag.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class VerseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String VerseContent;
        /**
         * The one flag with a setter, so it holds the selection made in the app; it is false until
         * set.
         */
        private boolean secled;
        private String CoverGreetVerseId;
        /**
         * An int, so it is 0 when no size was set.
         */
        private int VerseFontSize;

        public String getVerseContent() {
            return VerseContent;
        }

        public void setVerseContent(String VerseContent) {
            this.VerseContent = VerseContent;
        }

        public boolean isSecled() {
            return secled;
        }

        public void setSecled(boolean secled) {
            this.secled = secled;
        }

        public String getCoverGreetVerseId() {
            return CoverGreetVerseId;
        }

        public int getVerseFontSize() {
            return VerseFontSize;
        }

        public void setVerseFontSize(int VerseFontSize) {
            this.VerseFontSize = VerseFontSize;
        }
    }
}
