/*
 * Groups a list of bitmaps with a user-head bitmap and a bank-logo bitmap so they can be passed
 * around as one object.
 */
package com.SolraVan.weishoot.bean;

import android.graphics.Bitmap;

import java.util.List;

public class ShareSquareBean {

    private List<Bitmap> bitmaps;
    private Bitmap userHead;
    private Bitmap bankLogo;

    /**
     * Stores the three references as given, without copying or recycling them, so later changes to
     * the caller's list show here and each bitmap's lifetime stays with whoever created it.
     */
    public ShareSquareBean(List<Bitmap> bitmaps, Bitmap userHead, Bitmap bankLogo) {
        this.bitmaps = bitmaps;
        this.userHead = userHead;
        this.bankLogo = bankLogo;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public Bitmap getUserHead() {
        return userHead;
    }

    public void setUserHead(Bitmap userHead) {
        this.userHead = userHead;
    }

    public Bitmap getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(Bitmap bankLogo) {
        this.bankLogo = bankLogo;
    }
}
