/*
 * Carries two string values, mTid and TTCode, which the constructor sets and the setters can
 * replace later.
 */
package com.SolraVan.weishoot.event;

public class EventParam
{
    private String mTid;
    private String TTCode;

    public EventParam(String mTid, String TTCode) {
        this.mTid = mTid;
        this.TTCode = TTCode;
    }


    public String getmTid() {
        return mTid;
    }

    public void setmTid(String mTid) {
        this.mTid = mTid;
    }

    public String getTTCode() {
        return TTCode;
    }

    public void setTTCode(String TTCode) {
        this.TTCode = TTCode;
    }
}
