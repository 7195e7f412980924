/*
 * Carries a boolean isMsg and an int state, both set in the constructor and replaceable later;
 * setMsg takes a boolean and writes isMsg.
 */
package com.SolraVan.weishoot.bean;

/**
 * 小红点状态
 */
public class JPushMsgBean {

    private boolean isMsg;
    private int state;
    private String msg;

    public JPushMsgBean(boolean isMsg, int state) {
        this.isMsg = isMsg;
        this.state = state;
    }

    public boolean isMsg() {
        return isMsg;
    }

    public void setMsg(boolean msg) {
        isMsg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
