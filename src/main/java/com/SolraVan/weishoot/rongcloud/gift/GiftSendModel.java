package com.SolraVan.weishoot.rongcloud.gift;

/**
 * One gift shown by GiftView: who sent it (nickname, avatar url), the line under the name (sig),
 * the gift's icon url and how many were sent.
 */
public class GiftSendModel {
    private int giftCount;
    private String nickname;
    private String sig;
    private String giftRes;
    private String userAvatarRes;

    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getGiftRes() {
        return giftRes;
    }

    public void setGiftRes(String giftRes) {
        this.giftRes = giftRes;
    }

    public String getUserAvatarRes() {
        return userAvatarRes;
    }

    public void setUserAvatarRes(String userAvatarRes) {
        this.userAvatarRes = userAvatarRes;
    }
}
