/*
 * Holds one image URL, set in the constructor and readable but never changed.
 */
package com.SolraVan.weishoot.bean;

public class LastImageBean {
    private String imageUrl;

    public LastImageBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
