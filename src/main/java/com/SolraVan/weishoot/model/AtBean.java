/*
 * Holds a mentioned user's id and name with the start and end positions of its text; after
 * construction only the two positions can change, and the id is never read here.
 */
package com.SolraVan.weishoot.model;

public class AtBean {
    private String uid;
    private String name;
    private int startPos;
    private int endPos;

    public AtBean(String uid, String name, int startPos, int endPos) {
        this.uid = uid;
        this.name = name;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public String getName() {
        return name;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }
}
