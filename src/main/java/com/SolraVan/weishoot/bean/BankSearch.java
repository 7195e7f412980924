/*
 * Holds one saved search: an _id, the search text and a time, all set by the only constructor and
 * changeable through setters afterwards.
 */
package com.SolraVan.weishoot.bean;

public class BankSearch {
    private long _id;
    private String searchText;
    private long time;

    /**
     * With no no-argument constructor, every instance needs all three values up front.
     */
    public BankSearch(long _id, String searchText, long time){
        this._id = _id;
        this.searchText = searchText;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
