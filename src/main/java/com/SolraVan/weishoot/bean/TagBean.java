/*
 * Mutable pair of name and tId strings. The no-argument constructor leaves both null until the
 * setters run.
 */
package com.SolraVan.weishoot.bean;

public class TagBean {
    private String name;
    private String tId;

    public TagBean() {
    }

    public TagBean(String name, String tId) {
        this.name = name;
        this.tId = tId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor names keep the lowercase t of tId, giving gettId and settId.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }
}
