/*
 * Mutable triple of text, type and code strings. It is filled either through the three-argument
 * constructor or field by field through the setters after the empty constructor.
 */
package com.SolraVan.weishoot.bean;

public class TitleBean {
    private String text;
    /**
     * type and code are plain Strings, so comparing them needs equals rather than ==.
     */
    private String type;
    private String code;

    public TitleBean() {
    }

    public TitleBean(String text, String type, String code) {
        this.text = text;
        this.type = type;
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
