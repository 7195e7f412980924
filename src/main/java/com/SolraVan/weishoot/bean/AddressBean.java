/*
 * Holds one place, its coordinates plus a title and a text line, set once in the constructor and
 * only read afterwards.
 */
package com.SolraVan.weishoot.bean;

public class AddressBean {
    /**
     * Stored as given; nothing checks latitude or longitude against a range.
     */
    private double latitude;
    private double longitude;
    private String title;
    private String text;

    public AddressBean(double latitude, double longitude, String title, String text) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.text = text;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
