/*
 * Groups eight Bitmap references and one Drawable so they can be handed around as a single object.
 * No method copies, scales or recycles anything: each getter returns the exact reference its
 * setter stored. Every field is null until set, so readers must check for null before drawing.
 */
package com.SolraVan.weishoot.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class FinEyeShareBean {

    private Bitmap logoBitmap1;
    private Bitmap logoBitmap2;

    private Bitmap headBitmap;

    /**
     * Although named topDrawable, this holds a Bitmap and is reached only through getTopBitmap and
     * setTopBitmap, so code that maps properties by accessor name sees it as topBitmap.
     */
    private Bitmap topDrawable;

    private Bitmap contentImgBitmap;

    private Bitmap bootomBitmap;

    private Bitmap adBitmap;

    private Bitmap adBitmap2;

    /**
     * The only slot typed as Drawable rather than Bitmap, so it can hold any Drawable subclass.
     */
    private Drawable bgDrawable;

    public Bitmap getAdBitmap2() {
        return adBitmap2;
    }

    public void setAdBitmap2(Bitmap adBitmap2) {
        this.adBitmap2 = adBitmap2;
    }

    public Bitmap getAdBitmap() {
        return adBitmap;
    }

    public void setAdBitmap(Bitmap adBitmap) {
        this.adBitmap = adBitmap;
    }

    public Bitmap getBootomBitmap() {
        return bootomBitmap;
    }

    public void setBootomBitmap(Bitmap bootomBitmap) {
        this.bootomBitmap = bootomBitmap;
    }

    public Bitmap getHeadBitmap() {
        return headBitmap;
    }

    public void setHeadBitmap(Bitmap headBitmap) {
        this.headBitmap = headBitmap;
    }

    public Bitmap getLogoBitmap1() {
        return logoBitmap1;
    }

    public void setLogoBitmap1(Bitmap logoBitmap1) {
        this.logoBitmap1 = logoBitmap1;
    }

    public Bitmap getLogoBitmap2() {
        return logoBitmap2;
    }

    public void setLogoBitmap2(Bitmap logoBitmap2) {
        this.logoBitmap2 = logoBitmap2;
    }

    public Bitmap getTopBitmap() {
        return topDrawable;
    }

    public void setTopBitmap(Bitmap topDrawable) {
        this.topDrawable = topDrawable;
    }

    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public Bitmap getContentImgBitmap() {
        return contentImgBitmap;
    }

    public void setContentImgBitmap(Bitmap contentImgBitmap) {
        this.contentImgBitmap = contentImgBitmap;
    }
}
