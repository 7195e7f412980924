/*
 * Holds five strings that can only be read, including Progress and CacheState. Because progress is
 * text, any numeric use needs parsing, and every getter returns null until its field is assigned.
 */
package com.SolraVan.weishoot.bean;

public class CacheBean {
    private String Progress;
    private String CacheState;
    private String CoverImage;
    private String Desc;
    private String Name;

    public String getProgress() {
        return Progress;
    }

    public String getCacheState() {
        return CacheState;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public String getDesc() {
        return Desc;
    }

    public String getName() {
        return Name;
    }
}
