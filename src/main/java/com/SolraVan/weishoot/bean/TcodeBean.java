/*
 * Holds the tcode and pcode strings. The one-argument constructor sets only tcode and leaves pcode
 * null until setPcode runs.
 */
package com.SolraVan.weishoot.bean;

public class TcodeBean {
    private String tcode;
    private String pcode;

    public TcodeBean() {
    }

    public TcodeBean(String tcode) {
        this.tcode = tcode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
