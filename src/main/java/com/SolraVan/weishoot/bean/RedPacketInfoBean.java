/*
 * Holds a paged reply: a numeric code and message around a page wrapper that carries paging
 * counters, two text totals and the list of red-packet rows for the page. The wrapper and the rows
 * are plain holders with getters and setters and no logic. Any paging decision, such as whether
 * another page exists, is left to the caller, for example by comparing current_page with
 * last_page. Unlike RedPacketDetail, none of these classes implements Serializable.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class RedPacketInfoBean {

    private int code;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Holds one page; its own data field is the list of row DataBean objects, distinct from the
     * outer data field that points to this wrapper.
     */
    public static class DataBeanX {

        /**
         * All four paging values are int and read 0 until set, so an unset wrapper looks like a
         * page 0 of size 0; with values set, current_page 2 and last_page 2 mean the caller is on
         * the final page.
         */
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * TotalNum and TotalMax are Strings, unlike the int total, so they must be parsed before
         * any arithmetic, and they read null, not 0, when absent.
         */
        private String TotalNum;
        private String TotalMax;
        /**
         * Rows for this page only; null until set.
         */
        private List<DataBean> data;

        public String getTotalMax() {
            return TotalMax;
        }

        public void setTotalMax(String TotalMax) {
            this.TotalMax = TotalMax;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public String getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(String TotalNum) {
            this.TotalNum = TotalNum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String RCode;
            private String Title;
            private String PNum;
            private String Integral;
            private String NickName;
            private String RType;
            private String Direction;
            private String FCode;
            /**
             * IsDel is held as text; no boolean form is offered.
             */
            private String IsDel;
            private String CreateUCode;
            private String CreateDate;
            /**
             * Declared Object, so it holds whatever value is assigned, whether a String, a number
             * or null; callers must check its type with instanceof before casting.
             */
            private Object OverDate;
            /**
             * status is a separate String from IsFinish; the bean keeps both and does not derive
             * one from the other.
             */
            private String status;
            private String IsFinish;
            private String GetPacketsDate;
            /**
             * Both timestamps here are Strings, whereas RedPacketDetail keeps its
             * CreateDateTimestamp as long, so code moving values between the two types must parse
             * or format them.
             */
            private String CreateDateTimestamp;
            private String GetPacketsDateTimestamp;
            private String ROW_NUMBER;
            /**
             * The only int in a row; it reads 0 until setNowNum is called, and nothing here ties
             * it to PNum.
             */
            private int nowNum;

            public String getNickName() {
                return NickName;
            }

            /**
             * The lowercase parameter name is what lets the bare assignment reach the capitalized
             * NickName field.
             */
            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public String getRCode() {
                return RCode;
            }

            public void setRCode(String RCode) {
                this.RCode = RCode;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getPNum() {
                return PNum;
            }

            public void setPNum(String PNum) {
                this.PNum = PNum;
            }

            public String getIntegral() {
                return Integral;
            }

            public void setIntegral(String Integral) {
                this.Integral = Integral;
            }

            public String getRType() {
                return RType;
            }

            public void setRType(String RType) {
                this.RType = RType;
            }

            public String getDirection() {
                return Direction;
            }

            public void setDirection(String Direction) {
                this.Direction = Direction;
            }

            public String getFCode() {
                return FCode;
            }

            public void setFCode(String FCode) {
                this.FCode = FCode;
            }

            public String getIsDel() {
                return IsDel;
            }

            public void setIsDel(String IsDel) {
                this.IsDel = IsDel;
            }

            public String getCreateUCode() {
                return CreateUCode;
            }

            public void setCreateUCode(String CreateUCode) {
                this.CreateUCode = CreateUCode;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public Object getOverDate() {
                return OverDate;
            }

            public void setOverDate(Object OverDate) {
                this.OverDate = OverDate;
            }

            public String getIsFinish() {
                return IsFinish;
            }

            public void setIsFinish(String IsFinish) {
                this.IsFinish = IsFinish;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }

            public String getGetPacketsDate() {
                return GetPacketsDate;
            }

            public void setGetPacketsDate(String GetPacketsDate) {
                this.GetPacketsDate = GetPacketsDate;
            }

            public String getCreateDateTimestamp() {
                return CreateDateTimestamp;
            }

            public void setCreateDateTimestamp(String CreateDateTimestamp) {
                this.CreateDateTimestamp = CreateDateTimestamp;
            }

            public String getGetPacketsDateTimestamp() {
                return GetPacketsDateTimestamp;
            }

            public void setGetPacketsDateTimestamp(String GetPacketsDateTimestamp) {
                this.GetPacketsDateTimestamp = GetPacketsDateTimestamp;
            }

            public int getNowNum() {
                return nowNum;
            }

            public void setNowNum(int nowNum) {
                this.nowNum = nowNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
