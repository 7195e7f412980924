/*
 * Holds a list of comments, each with the author's nickname, UCode, head image and cert type, the
 * comment text and two time fields.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanCommentList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String uc_certtype;
        private String NickName;
        private String UCode;
        private String UserHead;
        /**
         * Create_time and CreateDate are two separate string fields; this class neither links nor
         * converts them.
         */
        private String Create_time;
        private String Contents;
        private String CreateDate;

        public String getUc_certtype() {
            return uc_certtype;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUCode() {
            return UCode;
        }

        public String getUserHead() {
            return UserHead;
        }

        public String getCreate_time() {
            return Create_time;
        }

        public String getContents() {
            return Contents;
        }

        public String getCreateDate() {
            return CreateDate;
        }
    }
}
