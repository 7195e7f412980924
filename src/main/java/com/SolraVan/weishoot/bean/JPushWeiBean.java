/*
 * Same shape as JPushMsgBean without the msg string: a constructor-set boolean isMsg and int
 * state, with setMsg writing the boolean flag.
 */
package com.SolraVan.weishoot.bean;

/**
 * 小红点状态
 */
public class JPushWeiBean {

    private boolean isMsg;
    private int state;

    public JPushWeiBean(boolean isMsg, int state) {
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
