/*
 * Plain holder of string parameters for a mix-stream request. Each field is read and written
 * through its own getter and setter, with no checks or defaults.
 */
package com.SolraVan.weishoot.rongcloud.rcmessage.mix;

/**
 * Parameters of a mix-stream request (ChatroomKit.liveMixStream): mixStreamType "2" applies to
 * mix with another anchor, "3" appends one; opType tells the step of an application.
 */
public class RequestDataBean {
    /**
     * Kept as a string, so callers pass text such as "2" or "3" rather than numbers.
     */
    private String mixStreamType;
    /**
     * Stored exactly as given; this class defines and checks no values for it.
     */
    private String opType;
    private String currentArchorUcode;
    private String accessToken;
    /**
     * Every field starts null until its setter is called.
     */
    private String applyLiveId;
    private String acceptLiveId;
    private String appendLiveId;
    /**
     * A string like the rest; this class sets no rule on which text means agreement.
     */
    private String isAgree;

    public String getMixStreamType() {
        return mixStreamType;
    }

    public void setMixStreamType(String mixStreamType) {
        this.mixStreamType = mixStreamType;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getCurrentArchorUcode() {
        return currentArchorUcode;
    }

    public void setCurrentArchorUcode(String currentArchorUcode) {
        this.currentArchorUcode = currentArchorUcode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getApplyLiveId() {
        return applyLiveId;
    }

    public void setApplyLiveId(String applyLiveId) {
        this.applyLiveId = applyLiveId;
    }

    public String getAcceptLiveId() {
        return acceptLiveId;
    }

    public void setAcceptLiveId(String acceptLiveId) {
        this.acceptLiveId = acceptLiveId;
    }

    public String getAppendLiveId() {
        return appendLiveId;
    }

    public void setAppendLiveId(String appendLiveId) {
        this.appendLiveId = appendLiveId;
    }

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }
}
