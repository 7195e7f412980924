/*
 * Mutable pair of Content and Picture strings. Unlike most classes in this package it has setters,
 * so a caller can fill it field by field.
 */
package com.SolraVan.weishoot.bean;

public class EditGraphyBean {
    private String Content;
    private String Picture;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }
}
