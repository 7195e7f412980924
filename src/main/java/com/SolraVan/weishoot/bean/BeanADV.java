/*
 * Holds image and link pairs for several banner slots under one data object. Three slots,
 * PictorialTop, C_topbanner and Picbankbanner, are lists, and Homebanner2 is one plain string. The
 * three list entry classes have identical fields but are separate types, so an entry from one list
 * cannot be stored in another list without copying.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanADV {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PictorialTopBean> PictorialTop;
        private List<C_topbannerBean> C_topbanner;
        private List<PicbankbannerBean> Picbankbanner;
        /**
         * A single string, not a list like the other three slots.
         */
        private String Homebanner2;

        public List<PictorialTopBean> getPictorialTop() {
            return PictorialTop;
        }

        public List<C_topbannerBean> getC_topbanner() {
            return C_topbanner;
        }

        public List<PicbankbannerBean> getPicbankbanner() {
            return Picbankbanner;
        }

        public String getHomebanner2() {
            return Homebanner2;
        }

        /**
         * Same two fields as C_topbannerBean and PicbankbannerBean, but a distinct type.
         */
        public static class PictorialTopBean {
            private String AImage;
            private String ALink;

            public String getAImage() {
                return AImage;
            }

            public String getALink() {
                return ALink;
            }
        }

        public static class C_topbannerBean {
            private String AImage;
            private String ALink;

            public String getAImage() {
                return AImage;
            }

            public String getALink() {
                return ALink;
            }
        }

        public static class PicbankbannerBean {
            private String AImage;
            private String ALink;

            public String getAImage() {
                return AImage;
            }

            public String getALink() {
                return ALink;
            }
        }
    }
}
