/*
 * Pairs a duration with a vote record id; the constructor sets both ints, and the bean does no
 * counting or checks on either.
 */
package com.SolraVan.weishoot.bean;

public class      TimerBean {
    private int duration;
    private int voteRecordId;

    public TimerBean(int duration, int voteRecordId) {
        this.duration = duration;
        this.voteRecordId = voteRecordId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVoteRecordId() {
        return voteRecordId;
    }

    public void setVoteRecordId(int voteRecordId) {
        this.voteRecordId = voteRecordId;
    }
}
