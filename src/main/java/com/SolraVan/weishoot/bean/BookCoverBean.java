/*
 * The constructor sets the title, author and image URL once. Only getters follow, so the values
 * cannot change afterwards through this class.
 */
package com.SolraVan.weishoot.bean;

public class BookCoverBean {
    private String title;
    private String author;
    private String imageUrl;

    /**
     * Stores the arguments exactly as given. Nulls are accepted and returned later by the getters.
     */
    public BookCoverBean(String title, String author, String imageUrl) {
        this.title = title;
        this.author = author;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
