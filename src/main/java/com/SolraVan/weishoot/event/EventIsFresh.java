/*
 * Holds a single string value, read and written through its getter and setter.
 */
package com.SolraVan.weishoot.event;

public class EventIsFresh
{
    private  String isFresh;

    public String getIsFresh() {
        return isFresh;
    }

    public void setIsFresh(String isFresh) {
        this.isFresh = isFresh;
    }
}
