/*
 * Immutable event object carrying one int that is fixed when it is constructed.
 */
package com.SolraVan.weishoot.event;

public class Event_CircleRefresh {
    private int i;

    public Event_CircleRefresh(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }
}
