/*
 * Holds the Android pieces for one share image: a content Bitmap, the tushuoLogo Bitmap, a
 * Drawable background and a userHead Bitmap, each stored by reference through plain setters. The
 * class is not Serializable, and it never copies or recycles the bitmaps it holds.
 */
package com.SolraVan.weishoot.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class PicSayShareBean {
    private Bitmap content;
    private Bitmap tushuoLogo;
    private Drawable bg;
    private Bitmap userHead;

    public Bitmap getContent() {
        return content;
    }

    public void setContent(Bitmap content) {
        this.content = content;
    }

    public Bitmap getTushuoLogo() {
        return tushuoLogo;
    }

    public void setTushuoLogo(Bitmap tushuoLogo) {
        this.tushuoLogo = tushuoLogo;
    }

    public Drawable getBg() {
        return bg;
    }

    public void setBg(Drawable bg) {
        this.bg = bg;
    }

    public Bitmap getUserHead() {
        return userHead;
    }

    public void setUserHead(Bitmap userHead) {
        this.userHead = userHead;
    }
}
