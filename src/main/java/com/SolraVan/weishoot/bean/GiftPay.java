/*
 * Holds an int cost and four string identifiers, all supplied together by the constructor and
 * changeable afterwards through setters.
 */
package com.SolraVan.weishoot.bean;

public class GiftPay {
    /**
     * Stored without range checks, so zero or negative amounts pass through.
     */
    private int costNum;

    private String recordId;

    private String preId;

    private String payUCode;

    private String liveUCode;

    /**
     * There is no no-argument constructor, so every instance must be created with all five values;
     * the String arguments are stored as given, null included.
     */
    public GiftPay(int costNum, String recordId, String preId, String payUCode, String liveUCode) {
        this.costNum = costNum;
        this.recordId = recordId;
        this.preId = preId;
        this.payUCode = payUCode;
        this.liveUCode = liveUCode;
    }

    public int getCostNum() {
        return costNum;
    }

    public void setCostNum(int costNum) {
        this.costNum = costNum;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPreId() {
        return preId;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public String getPayUCode() {
        return payUCode;
    }

    public void setPayUCode(String payUCode) {
        this.payUCode = payUCode;
    }

    public String getLiveUCode() {
        return liveUCode;
    }

    public void setLiveUCode(String liveUCode) {
        this.liveUCode = liveUCode;
    }
}
