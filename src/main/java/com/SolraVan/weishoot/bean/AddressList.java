/*
 * Holds a list of address entries, each with the consignee, mobile, address, a default flag and an
 * id. The outer class and each entry implement Serializable, so the whole object can be
 * serialized.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class AddressList implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Must be Serializable as well, or Java serialization of a non-empty outer list fails with
     * NotSerializableException at the first entry.
     */
    public static class DataBean implements Serializable {
        private String Address;
        private String Consignee;
        private String Isdefault;
        private String Mobile;
        private String Said;

        public String getAddress() {
            return Address;
        }

        public String getConsignee() {
            return Consignee;
        }

        public String getIsdefault() {
            return Isdefault;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getSaid() {
            return Said;
        }
    }
}
