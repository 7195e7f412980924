/*
 * Carries an int code and a list of entries, each describing one ban through a ban type and date,
 * a user name, a manager name, a head URL, a liveId and a uCode.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class DisableBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        /**
         * BanType is an int while BanDate stays text, so any date comparison must parse it first.
         */
        private int BanType;
        private String BanDate;
        private String HeadUrl;
        private String liveId;
        private String ManagerName;
        private String UserName;
        private String uCode;

        public int getBanType() {
            return BanType;
        }

        public String getBanDate() {
            return BanDate;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getManagerName() {
            return ManagerName;
        }

        public String getUserName() {
            return UserName;
        }

        /**
         * The getter keeps the lower-case u of uCode, so the accessor is getuCode rather than
         * getUCode.
         */
        public String getuCode() {
            return uCode;
        }
    }
}
