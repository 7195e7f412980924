/*
 * Holds a reply with a numeric code, a message and a list of record rows with no page wrapper; the
 * rows are plain holders, and nothing here checks or converts their values.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class TransRecordBean {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String LTId;
        private String UCode;
        private String LCId;
        /**
         * Num is a double, so values such as 0.1 are not exact in binary; round or format before
         * display, and avoid == comparisons on it.
         */
        private double Num;
        /**
         * Status is text; the bean has no list of allowed values.
         */
        private String Status;
        /**
         * Declared Object, so it accepts any value; check its type with instanceof before casting.
         */
        private Object More;
        /**
         * CreateDate and UpdateDate are text; order them only after parsing, since string order
         * need not match time order.
         */
        private String CreateDate;
        private String UpdateDate;
        private String ROW_NUMBER;
        /**
         * Reason is a plain String stored beside Status; nothing here requires it for any status.
         */
        private String Reason;

        public String getLTId() {
            return LTId;
        }

        public void setLTId(String LTId) {
            this.LTId = LTId;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getLCId() {
            return LCId;
        }

        public void setLCId(String LCId) {
            this.LCId = LCId;
        }

        public double getNum() {
            return Num;
        }

        public void setNum(double Num) {
            this.Num = Num;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public Object getMore() {
            return More;
        }

        public void setMore(Object More) {
            this.More = More;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String UpdateDate) {
            this.UpdateDate = UpdateDate;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }
    }
}
