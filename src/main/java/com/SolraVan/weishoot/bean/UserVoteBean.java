/*
 * Carries a single Position string, set only through the constructor.
 */
package com.SolraVan.weishoot.bean;

public class UserVoteBean {
    private String Position;

    public UserVoteBean(String Position) {
        this.Position = Position;
    }
}
