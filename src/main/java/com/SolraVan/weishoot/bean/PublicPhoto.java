/*
 * Built once through its five-argument constructor, with Degree added afterwards through
 * setDegree. No getters exist, so the private fields cannot be read through this class.
 */
package com.SolraVan.weishoot.bean;

public class PublicPhoto {
    private String Content;
    private String Content_html;
    private String Picture;
    private String Picture_ext;
    private String Video;
    /**
     * Degree is the only field the constructor leaves out, so it stays null until setDegree runs.
     */
    private String Degree;

    public PublicPhoto(String Content, String Content_html, String Picture, String Picture_ext, String Video) {
        this.Content = Content;
        this.Content_html = Content_html;
        this.Picture = Picture;
        this.Picture_ext = Picture_ext;
        this.Video = Video;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }
}
