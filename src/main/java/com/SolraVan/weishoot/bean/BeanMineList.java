/*
 * Holds a list of entries with a code, name, coin, recommend flag and member count; all of them
 * are read-only strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanMineList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CCode;
        private String CName;
        private String ICoin;
        private String IsRecommend;
        /**
         * The member count is a string, so comparing counts needs parsing first; otherwise "10"
         * sorts before "9".
         */
        private String MemberCount;

        public String getCCode() {
            return CCode;
        }

        public String getCName() {
            return CName;
        }

        public String getICoin() {
            return ICoin;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public String getMemberCount() {
            return MemberCount;
        }
    }
}
