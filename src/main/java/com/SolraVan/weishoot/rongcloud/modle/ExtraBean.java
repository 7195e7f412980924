/*
 * Sender details read from a chatroom message's extra JSON: a nested user info with name and
 * portrait url, and a further extra string. There are no setters.
 */
package com.SolraVan.weishoot.rongcloud.modle;

public class ExtraBean {
    private UserInfoBean userInfo;
    private String extra;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getExtra() {
        return extra;
    }

    public static class UserInfoBean {
        private String name;
        private String portraitUrl;

        public String getName() {
            return name;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }
    }
}
