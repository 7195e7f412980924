/*
 * Immutable pair of a page count and an image count, both fixed at construction and never checked
 * for negatives.
 */
package com.SolraVan.weishoot.bean;

public class PageCountBean {
    private int pageCount;
    private int imageCount;

    public PageCountBean(int pageCount, int imageCount) {
        this.pageCount = pageCount;
        this.imageCount = imageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getImageCount() {
        return imageCount;
    }
}
