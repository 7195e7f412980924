/*
 * Holds a response with an int code, a message and a nested DataBean of counts and one ranking
 * entry. Callers read code and msg from the outer object and the figures through getData(), which
 * stays null until setData is called, so check it before reading counts. Every setter only stores
 * the value it receives: no field is validated or derived.
 */
package com.SolraVan.weishoot.bean;

public class CreateCenterBean {

    /**
     * Defaults to 0 when never set, and the class gives no meaning to particular values.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs each current count with a Yesterday counterpart for clicks, zan and createCount, all
     * ints that default to 0. Any change between the two is left to callers, such as clicks 120
     * and clicksYesterday 100 giving 20.
     */
    public static class DataBean {

        private int clicks;
        private int zan;
        private int clicksYesterday;
        private int zanYesterday;
        /**
         * A single ranking entry, not a list, and null until setRankInfo is called.
         */
        private RankInfoBean rankInfo;
        private int createCount;
        private int createCountYesterday;

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public int getClicksYesterday() {
            return clicksYesterday;
        }

        public void setClicksYesterday(int clicksYesterday) {
            this.clicksYesterday = clicksYesterday;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getZanYesterday() {
            return zanYesterday;
        }

        public void setZanYesterday(int zanYesterday) {
            this.zanYesterday = zanYesterday;
        }

        public int getCreateCount() {
            return createCount;
        }

        public void setCreateCount(int createCount) {
            this.createCount = createCount;
        }

        public int getCreateCountYesterday() {
            return createCountYesterday;
        }

        public void setCreateCountYesterday(int createCountYesterday) {
            this.createCountYesterday = createCountYesterday;
        }

        public RankInfoBean getRankInfo() {
            return rankInfo;
        }

        public void setRankInfo(RankInfoBean rankInfo) {
            this.rankInfo = rankInfo;
        }

        /**
         * Keeps every value as a String, including ROW_NUMBER and Total, so callers that need a
         * number must parse it and handle null or non-numeric text themselves.
         */
        public static class RankInfoBean {

            private String ROW_NUMBER;
            private String UCode;
            private String NickName;
            private String UserHead;
            private String Total;

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public String getUserHead() {
                return UserHead;
            }

            public void setUserHead(String userHead) {
                UserHead = userHead;
            }

            public String getTotal() {
                return Total;
            }

            public void setTotal(String total) {
                Total = total;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }
    }
}
