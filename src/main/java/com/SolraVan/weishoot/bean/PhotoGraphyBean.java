/*
 * Holds one media item: a picture, or a video with its cover, text in plain and html form, an
 * UploadAuth and the annationVis flag. toString builds the JSON form from the fields with Gson, so
 * renaming a field changes the keys it writes.
 */
package com.SolraVan.weishoot.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class PhotoGraphyBean implements Serializable {
    /**
     * Starts as "" rather than null, so getPicture() returns "" when nothing was set, and Gson
     * still writes the key.
     */
    private String Picture = "";
    private String Video;
    private boolean isVideo;
    private String Content;
    private UploadAuth Auth;
    private boolean annationVis;
    private String Content_html;
    private String Picture_ext;
    private String VideoCover;

    public String getPicture() {
        return Picture;
    }

    /**
     * Returns this, so a bean can be built and filled in one expression, e.g. list.add(new
     * PhotoGraphyBean().setPicture(path)).
     */
    public PhotoGraphyBean setPicture(String Picture) {
        this.Picture = Picture;
        return this;
    }

    public String getVideo() {
        return Video;
    }

    /**
     * Stores the path or id in Video, while the boolean overload sets the separate isVideo flag.
     * Setting one leaves the other unchanged.
     */
    public void setVideo(String Video) {
        this.Video = Video;
    }

    /**
     * Reads only the isVideo flag, not whether Video holds anything.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public UploadAuth getAuth() {
        return Auth;
    }

    public void setAuth(UploadAuth Auth) {
        this.Auth = Auth;
    }

    public boolean isAnnationVis() {
        return annationVis;
    }

    public void setAnnationVis(boolean annationVis) {
        this.annationVis = annationVis;
    }

    public String getContent_html() {
        return Content_html;
    }

    public void setContent_html(String Content_html) {
        this.Content_html = Content_html;
    }

    public String getPicture_ext() {
        return Picture_ext;
    }

    public void setPicture_ext(String Picture_ext) {
        this.Picture_ext = Picture_ext;
    }

    /** A video still on the device (its path), not yet uploaded (then Video holds its VOD id). */
    public boolean isLocalVideo() {
        // For example, "/sdcard/a.mp4" gives true, while null or any value not starting with "/"
        // gives false.
        return Video != null && Video.startsWith("/");
    }

    public String getVideoCover() {
        return VideoCover;
    }

    public void setVideoCover(String VideoCover) {
        this.VideoCover = VideoCover;
    }

    @Override
    public String toString() {
        // Creates a new Gson on each call and writes every non-null field under its Java name,
        // including Auth, so printing or logging the bean exposes its full content.
        return new Gson().toJson(this);
    }
}
