/*
 * Holds a single fresh flag, fixed once constructed because it has no setter.
 */
package com.SolraVan.weishoot.bean;

public class EventPicBean {
    private boolean fresh;

    public EventPicBean(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isFresh() {
        return fresh;
    }
}
