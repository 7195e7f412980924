/*
 * Flat holder of the ShareTitle, Sharedes and Shareurl strings with getters only, so each stays
 * null unless set from outside the class.
 */
package com.SolraVan.weishoot.bean;

public class ShareBean {
    private String ShareTitle;
    private String Sharedes;
    private String Shareurl;

    public String getShareTitle() {
        return ShareTitle;
    }

    public String getSharedes() {
        return Sharedes;
    }

    public String getShareurl() {
        return Shareurl;
    }
}
