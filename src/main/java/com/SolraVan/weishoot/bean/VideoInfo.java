/*
 * List of play entries for one video, each with a play URL, a format, a specification and an int
 * width and height.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class VideoInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String PlayURL;
        /**
         * MyJzvdStd plays the first entry whose Format equals "mp4" exactly.
         */
        private String Format;
        private int Height;
        private String Specification;
        private int Width;

        public String getPlayURL() {
            return PlayURL;
        }

        public String getFormat() {
            return Format;
        }

        public int getHeight() {
            return Height;
        }

        public String getSpecification() {
            return Specification;
        }

        public int getWidth() {
            return Width;
        }
    }
}
