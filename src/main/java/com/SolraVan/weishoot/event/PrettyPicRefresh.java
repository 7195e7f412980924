/*
 * Immutable event object holding a single int refresh value that is set once in the constructor.
 */
package com.SolraVan.weishoot.event;

public class PrettyPicRefresh {
    private int refresh;

    public PrettyPicRefresh(int refresh) {
        this.refresh = refresh;
    }

    public int getRefresh() {
        return refresh;
    }
}
