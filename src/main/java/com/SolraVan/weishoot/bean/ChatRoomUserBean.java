/*
 * Wraps one DataBean plus an int code and a message. The DataBean holds a list of UserListBean
 * entries and a separate TotalUser string. Because TotalUser is stored apart from the list,
 * nothing in this class keeps it equal to UserList.size(). Each user entry can only be read,
 * except IsDisable.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class ChatRoomUserBean {
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        /**
         * Returns the list reference itself or null, so a caller should check for null before
         * calling size() or iterating.
         */
        private List<UserListBean> UserList;
        private String TotalUser;

        public List<UserListBean> getUserList() {
            return UserList;
        }

        public String getTotalUser() {
            return TotalUser;
        }

        public static class UserListBean {
            /**
             * IsDisable is the only user value with a setter. Calling it on an element of UserList
             * changes that element for every holder of the same list.
             */
            private String IsDisable;
            private String HeadUrl;
            private String UCode;
            private String UserName;
            /**
             * CoinCount is a string, so it needs parsing before any arithmetic.
             */
            private String CoinCount;
            /**
             * IsNewUser is an int and reads 0 when unset, so an unset value cannot be told apart
             * from a stored 0.
             */
            private int IsNewUser;

            public String getIsDisable() {
                return IsDisable;
            }

            public void setIsDisable(String IsDisable) {
                this.IsDisable = IsDisable;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public String getUCode() {
                return UCode;
            }

            public String getUserName() {
                return UserName;
            }

            public String getCoinCount() {
                return CoinCount;
            }

            public int getIsNewUser() {
                return IsNewUser;
            }
        }
    }
}
