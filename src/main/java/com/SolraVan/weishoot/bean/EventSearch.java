/*
 * Pairs a message with a type string, both set once in the constructor and only readable
 * afterwards.
 */
package com.SolraVan.weishoot.bean;

public class EventSearch {
    private String message;
    private String type;

    public EventSearch(String message, String type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
