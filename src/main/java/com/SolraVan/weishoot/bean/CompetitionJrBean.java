/*
 * Wraps a list of DataBean entries holding NickNames and UserHeads strings. The outer class and
 * DataBean both implement Serializable, so a filled list can be written with Java serialization.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class CompetitionJrBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String NickNames;
        private String UserHeads;

        public String getNickNames() {
            return NickNames;
        }

        public String getUserHeads() {
            return UserHeads;
        }
    }
}
