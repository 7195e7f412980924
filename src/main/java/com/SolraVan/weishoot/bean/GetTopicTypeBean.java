/*
 * Holds an int code, a message and a list of entries with TCName, TId, More and IsDefault, all
 * stored as text. Both levels implement Serializable.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class GetTopicTypeBean implements Serializable {
    private List<DataBean> data;
    private int code;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * DataBean must also be Serializable, because serializing the outer object also serializes
     * each element of its data list.
     */
    public static class DataBean implements Serializable {
        private String TCName;
        private String TId;
        private String More;
        private String IsDefault;

        public String getTCName() {
            return TCName;
        }

        public String getTId() {
            return TId;
        }

        public String getMore() {
            return More;
        }

        public String getIsDefault() {
            return IsDefault;
        }
    }
}
