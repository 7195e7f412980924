/*
 * Carries a code and a serializable DataBean holding four read-only strings: TrueName and
 * IDCardNumber alongside their Hide variants.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;

public class RealIdINfoBean implements Serializable {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Implements Serializable like the outer class, and without it serializing the outer object
     * would throw NotSerializableException on data.
     */
    public static class DataBean implements Serializable {
        private String IDCardNumberHide;
        private String TrueName;
        private String IDCardNumber;
        private String TrueNameHide;

        public String getIDCardNumberHide() {
            return IDCardNumberHide;
        }

        public String getTrueName() {
            return TrueName;
        }

        public String getIDCardNumber() {
            return IDCardNumber;
        }

        public String getTrueNameHide() {
            return TrueNameHide;
        }
    }
}
