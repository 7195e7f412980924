/*
 * Fixed pair of a text and its page, both strings, set once in the constructor; there are no
 * setters.
 */
package com.SolraVan.weishoot.bean;

public class BookEditContentBean {
    private String content;
    private String page;

    public BookEditContentBean(String content, String page) {
        this.content = content;
        this.page = page;
    }

    public String getContent() {
        return content;
    }

    public String getPage() {
        return page;
    }
}
