/*
 * Models an account summary. data carries AvailableCash and a detail list, and each DetailBean
 * gives a CreateDate, an Integration value, a Moneys amount and an OptionDesc, all as Strings.
 * code is a String here, unlike the int code in LivingVoteBean and several others, so compare it
 * with equals rather than ==.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MoneyBean {
    private DataBean data;
    private String code;

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {
        private List<DetailBean> detail;
        private String AvailableCash;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getAvailableCash() {
            return AvailableCash;
        }

        public static class DetailBean {
            private String CreateDate;
            private String Integration;
            private String Moneys;
            private String OptionDesc;

            public String getCreateDate() {
                return CreateDate;
            }

            public String getIntegration() {
                return Integration;
            }

            public String getMoneys() {
                return Moneys;
            }

            public String getOptionDesc() {
                return OptionDesc;
            }
        }
    }
}
