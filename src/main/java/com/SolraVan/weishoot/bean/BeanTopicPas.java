/*
 * Wraps a list of DataBean entries, each carrying five strings that can only be read: a code, an
 * existence flag, a name, a coin value and a member count.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanTopicPas {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CCode;
        private String Exists;
        private String CName;
        private String ICoin;
        /**
         * MemberCount and ICoin are strings, so numeric use needs parsing. Integer.parseInt throws
         * NumberFormatException on null or on non-digit text.
         */
        private String MemberCount;

        public String getCCode() {
            return CCode;
        }

        public String getExists() {
            return Exists;
        }

        public String getCName() {
            return CName;
        }

        public String getICoin() {
            return ICoin;
        }

        public String getMemberCount() {
            return MemberCount;
        }
    }
}
