/*
 * Holds a list of DataBean entries and an int code. The outer class and DataBean both implement
 * Serializable, so the whole graph can go through Java object serialization.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class RankClassBean implements Serializable {
    /**
     * Java serialization also needs the runtime List implementation to be Serializable, or writing
     * throws NotSerializableException.
     */
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        private int type;
        private String Name;
        private String Icon;
        private String Tid;
        private String Extra;
        private String Name_en;
        private String num;
        private String Pic;

        public int getType() {
            return type;
        }

        /**
         * Returns the String Name typed as CharSequence, so a caller that needs a String must call
         * toString, which throws if Name is null.
         */
        public CharSequence getName() {
            return Name;
        }

        public String getIcon() {
            return Icon;
        }

        public String getTid() {
            return Tid;
        }

        public String getExtra() {
            return Extra;
        }

        public String getName_en() {
            return Name_en;
        }

        public String getNum() {
            return num;
        }

        public String getPic() {
            return Pic;
        }
    }
}
