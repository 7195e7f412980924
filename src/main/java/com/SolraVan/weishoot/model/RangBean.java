package com.SolraVan.weishoot.model;

/**
 * A span [from, to) of the edit text that holds one inserted @user or #topic.
 */
public class RangBean implements Comparable<RangBean> {
    private int from;
    private int to;

    public RangBean(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /**
     * True when the whole span lies inside [start, end].
     */
    public boolean isWrapped(int start, int end) {
        return from >= start && to <= end;
    }

    /**
     * Moves the span by delta characters.
     */
    public void setOffset(int delta) {
        from += delta;
        to += delta;
    }

    @Override
    public int compareTo(RangBean o) {
        return from - o.from;
    }
}
