/*
 * Models a list of circle entries with an int code. Each entry has CCode and CName Strings like
 * MyCircleBean's entries, plus a CoverImg link and an int MemberCount that can be summed or sorted
 * without parsing.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class NewSearchhHotCircleBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String CCode;
        private String CName;
        private String CoverImg;
        private int MemberCount;

        public String getCCode() {
            return CCode;
        }

        public String getCName() {
            return CName;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public int getMemberCount() {
            return MemberCount;
        }
    }
}
