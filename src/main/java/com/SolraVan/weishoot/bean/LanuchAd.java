/*
 * Holds an int code and a payload whose Launch1 list describes entries. Each entry has a link, an
 * image and three ints: UrlType, ACountDown and AType.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class LanuchAd {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<Launch1Bean> Launch1;

        public List<Launch1Bean> getLaunch1() {
            return Launch1;
        }

        public static class Launch1Bean {
            private String ALink;
            private int UrlType;
            /**
             * ACountDown defaults to 0 when never filled, so code reading it cannot tell an absent
             * value from an explicit zero.
             */
            private int ACountDown;
            private String AImage;
            private int AType;

            public String getALink() {
                return ALink;
            }

            public int getUrlType() {
                return UrlType;
            }

            public int getACountDown() {
                return ACountDown;
            }

            public String getAImage() {
                return AImage;
            }

            public int getAType() {
                return AType;
            }
        }
    }
}
