/*
 * Holds a list of gift entries, each with an id, a numeric type and value, an icon and a name, all
 * read through getters only.
 */
package com.SolraVan.weishoot.rongcloud.modle;

import java.util.List;

public class PresentList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String preId;
        /**
         * Only preId starts in lower case, so code that fills these fields by name must use each
         * exact spelling.
         */
        private int PreType;
        private int PreValue;
        private String PreIcon;
        private String PreName;

        public String getPreId() {
            return preId;
        }

        public int getPreType() {
            return PreType;
        }

        public int getPreValue() {
            return PreValue;
        }

        public String getPreIcon() {
            return PreIcon;
        }

        public String getPreName() {
            return PreName;
        }
    }
}
