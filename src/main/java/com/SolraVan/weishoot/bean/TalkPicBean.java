/*
 * Holds a code and a DataBean with a hasMore flag and a list of DataListBean entries, each with
 * string codes, a PhotoUrl and an int width and height.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class TalkPicBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<DataListBean> DataList;
        /**
         * hasMore defaults to false, so a DataBean filled without it reads as having no further
         * entries.
         */
        private boolean hasMore;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public static class DataListBean {
            private String PCode;
            private String PhotoUrl;
            private String TCode;
            private String TType;
            /**
             * Width and height are ints, so a ratio written as PhotoHeight / PhotoWidth truncates:
             * 300 / 400 gives 0, while (float) 300 / 400 gives 0.75. A width of 0 makes the int
             * form throw ArithmeticException.
             */
            private int PhotoWidth;
            private int PhotoHeight;

            public String getPCode() {
                return PCode;
            }

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public String getTCode() {
                return TCode;
            }

            public String getTType() {
                return TType;
            }

            public int getPhotoWidth() {
                return PhotoWidth;
            }

            public int getPhotoHeight() {
                return PhotoHeight;
            }
        }
    }
}
