// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA): the share/sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
