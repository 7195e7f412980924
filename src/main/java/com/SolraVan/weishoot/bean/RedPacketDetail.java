/*
 * Holds a reply with a numeric code, a message and one data record, and that record carries a list
 * of per-claim detail rows. The outer class and both nested classes implement Serializable, which
 * Java serialization needs for every object reachable through non-transient fields; at run time
 * the details list must itself be a serializable List implementation. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding, removing or retyping a
 * field makes older serialized copies fail to read back. No method checks or converts values.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class RedPacketDetail implements Serializable {

    /**
     * Primitive, so it reads 0 until set, while msg and data read null.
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
     * Serializable like its outer class; without this, serializing a RedPacketDetail with data set
     * would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String RCode;
        private String Title;
        private String PNum;
        private String Integral;
        private String RType;
        private String Direction;
        private String FCode;
        private String NickName;
        private String UserHead;
        private String OverDate;
        private String IsFinish;
        private String CreateDate;
        /**
         * CreateDateTimestamp and OverDateTimestamp are long, unlike the String CreateDate and
         * OverDate, so they read 0 when never set, and that 0 cannot be told apart from a real
         * value of 0.
         */
        private long CreateDateTimestamp;
        private long OverDateTimestamp;
        private String isGet;
        private String ROW_NUMBER;
        private String CreateUCode;
        private String IsDel;
        /**
         * List of DetailsBean rows, null until set; the bean neither copies nor checks it, so
         * later changes to the list passed in show through getDetails.
         */
        private List<DetailsBean> details;

        public long getCreateDateTimestamp() {
            return CreateDateTimestamp;
        }

        /**
         * The parameter is lowercase, so the bare assignment sets the capitalized field; renaming
         * the parameter to match the field would turn this into a self-assignment that leaves the
         * field at 0.
         */
        public void setCreateDateTimestamp(long createDateTimestamp) {
            CreateDateTimestamp = createDateTimestamp;
        }

        public long getOverDateTimestamp() {
            return OverDateTimestamp;
        }

        public void setOverDateTimestamp(long overDateTimestamp) {
            OverDateTimestamp = overDateTimestamp;
        }

        public String getIsGet() {
            return isGet;
        }

        public void setIsGet(String isGet) {
            this.isGet = isGet;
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

        /**
         * The parameter isDel differs from the field IsDel by case only, which is why the bare
         * assignment reaches the field.
         */
        public void setIsDel(String isDel) {
            IsDel = isDel;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String createUCode) {
            CreateUCode = createUCode;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }


        public String getOverDate() {
            return OverDate;
        }

        public void setOverDate(String overDate) {
            OverDate = overDate;
        }

        public String getIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(String IsFinish) {
            this.IsFinish = IsFinish;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }


        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One claim row; it is also Serializable so it can be serialized inside the details list.
         */
        public static class DetailsBean implements Serializable {

            private String RDCode;
            private String RCode;
            private String Integral;
            private String UCode;
            private String GetPacketsDate;
            /**
             * Unlike the long timestamps in DataBean, this one is a String, so it reads null, not
             * 0, when absent and must be parsed before any arithmetic.
             */
            private String GetPacketsDateTimestamp;
            private String NickName;
            private String UserHead;
            /**
             * max and Max are two separate fields because Java names are case-sensitive; getmax
             * and setmax reach max, while getMax and setMax reach Max, so the two can hold
             * different values.
             */
            private String max;
            private String Max;

            public String getMax() {
                return Max;
            }

            public void setMax(String Max) {
                this.Max = Max;
            }

            public String getGetPacketsDateTimestamp() {
                return GetPacketsDateTimestamp;
            }

            public void setGetPacketsDateTimestamp(String getPacketsDateTimestamp) {
                GetPacketsDateTimestamp = getPacketsDateTimestamp;
            }

            public String getRDCode() {
                return RDCode;
            }

            public void setRDCode(String RDCode) {
                this.RDCode = RDCode;
            }

            public String getRCode() {
                return RCode;
            }

            public void setRCode(String RCode) {
                this.RCode = RCode;
            }

            public String getIntegral() {
                return Integral;
            }

            public void setIntegral(String Integral) {
                this.Integral = Integral;
            }

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getGetPacketsDate() {
                return GetPacketsDate;
            }

            public void setGetPacketsDate(String GetPacketsDate) {
                this.GetPacketsDate = GetPacketsDate;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getUserHead() {
                return UserHead;
            }

            public void setUserHead(String UserHead) {
                this.UserHead = UserHead;
            }

            /**
             * Lowercase accessor pair for the lowercase max field; calling getMax instead reads
             * the other field.
             */
            public String getmax() {
                return max;
            }

            public void setmax(String max) {
                this.max = max;
            }
        }
    }
}
