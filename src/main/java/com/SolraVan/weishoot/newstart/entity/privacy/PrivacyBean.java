/*
 * Read-only model of a privacy answer: a numeric code, plus data holding a title and a list of
 * text pieces, each with its own text and link. Nothing here sets the fields, so any field left
 * unfilled reads as null or 0.
 */
package com.SolraVan.weishoot.newstart.entity.privacy;

import java.util.List;

public class PrivacyBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<TextBean> text;
        private String Title;

        public List<TextBean> getText() {
            return text;
        }

        public String getTitle() {
            return Title;
        }

        public static class TextBean {
            private String Link;
            private String text;

            public String getLink() {
                return Link;
            }

            public String getText() {
                return text;
            }
        }
    }
}
