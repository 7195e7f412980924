/*
 * Holds two strings, editHint and editContent, with plain getters and setters, no checks and null
 * as the unset value.
 */
package com.SolraVan.weishoot.bean;

public class NewVoteBean {
    private String editHint;
    private String editContent;

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }
}
