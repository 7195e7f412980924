/*
 * Bundles three Bitmap references, contentBitmap, userHead and boardBitmap, so they travel as one
 * object; each getter returns exactly what its setter stored, and null until then.
 */
package com.SolraVan.weishoot.bean;

import android.graphics.Bitmap;

public class GoodNightBitmapInfo {

    private Bitmap contentBitmap, userHead, boardBitmap;

    public Bitmap getUserHead() {
        return userHead;
    }

    public void setUserHead(Bitmap userHead) {
        this.userHead = userHead;
    }

    public Bitmap getBoardBitmap() {
        return boardBitmap;
    }

    public void setBoardBitmap(Bitmap boardBitmap) {
        this.boardBitmap = boardBitmap;
    }

    public Bitmap getContentBitmap() {
        return contentBitmap;
    }

    public void setContentBitmap(Bitmap contentBitmap) {
        this.contentBitmap = contentBitmap;
    }
}
