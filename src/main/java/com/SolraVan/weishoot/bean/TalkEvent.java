/*
 * Carries two strings; isPick has no setter, so it is fixed at construction, while fresh can be
 * changed later.
 */
package com.SolraVan.weishoot.bean;

public class TalkEvent {
    private String fresh;
    private String isPick;

    public String getIsPick() {
        return isPick;
    }

    public TalkEvent(String fresh, String isPick) {
        this.fresh = fresh;
        this.isPick = isPick;
    }

    public String getFresh() {
        return fresh;
    }

    public void setFresh(String fresh) {
        this.fresh = fresh;
    }

    /**
     * This constructor leaves isPick null.
     */
    public TalkEvent(String fresh) {
        this.fresh = fresh;
    }

}
