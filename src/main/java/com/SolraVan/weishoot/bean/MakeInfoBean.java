/*
 * Holds one Newspaper block whose Left, Top, Width and Height are Strings. These are the same four
 * position names used by PageContentBean's ImageBean, and nothing here parses or checks them.
 */
package com.SolraVan.weishoot.bean;

public class MakeInfoBean {
    private NewspaperBean Newspaper;

    public NewspaperBean getNewspaper() {
        return Newspaper;
    }

    public static class NewspaperBean {
        private String Height;
        private String Left;
        private String Top;
        private String Width;

        public String getHeight() {
            return Height;
        }

        public String getLeft() {
            return Left;
        }

        public String getTop() {
            return Top;
        }

        public String getWidth() {
            return Width;
        }
    }
}
