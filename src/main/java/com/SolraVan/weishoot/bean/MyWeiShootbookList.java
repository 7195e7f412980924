/*
 * Holds a list response (code, msg, time and a list of DataBean rows) plus one static helper that
 * turns a type code string into a display name. The rows are plain holders whose fields are all
 * strings except the int PClass, so dates, counts and flags arrive as text and need parsing by
 * whoever uses them. accodTypeGetName stands alone and reads no field of the class.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MyWeiShootbookList {

    private int code;
    private String msg;
    private String time;
    /**
     * Null until set. getData hands back this same reference, not a copy.
     */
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list. No field is checked or converted, and the setters use this. because
     * each parameter has the same name as its field.
     */
    public static class DataBean {

        private String SCode;
        private String PCId;
        private String UCode;
        private String Title;
        private String UName;
        private String Content;
        private String CreateDate;
        private String IsDel;
        private String PType;
        /**
         * The only int in the row, so an unset value reads 0 rather than null.
         */
        private int PClass;
        private String Status;
        private String PagePic;
        private String PColor;
        private String MakeNum;
        private String UpdateDate;
        /**
         * Kept as a String like the other numeric-looking fields, so sorting rows by it as text
         * would put "10" before "9".
         */
        private String ROW_NUMBER;

        public String getSCode() {
            return SCode;
        }

        public void setSCode(String SCode) {
            this.SCode = SCode;
        }

        public String getPCId() {
            return PCId;
        }

        public void setPCId(String PCId) {
            this.PCId = PCId;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUName() {
            return UName;
        }

        public void setUName(String UName) {
            this.UName = UName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public String getPType() {
            return PType;
        }

        public void setPType(String PType) {
            this.PType = PType;
        }

        public int getPClass() {
            return PClass;
        }

        public void setPClass(int PClass) {
            this.PClass = PClass;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getPagePic() {
            return PagePic;
        }

        public void setPagePic(String PagePic) {
            this.PagePic = PagePic;
        }

        public String getPColor() {
            return PColor;
        }

        public void setPColor(String PColor) {
            this.PColor = PColor;
        }

        public String getMakeNum() {
            return MakeNum;
        }

        public void setMakeNum(String MakeNum) {
            this.MakeNum = MakeNum;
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
    }

    /***
     *  Type说明：1、微摄书；2、台历；3、画册；4、杂志
     */
    public static String accodTypeGetName(String Type) {
        // A switch on a String compares with equals, so a null Type throws NullPointerException,
        // and only the exact strings "1" to "4" match. Inputs such as " 1" or "01" fall to
        // default. An int must be turned into text first; for example, String.valueOf(3) gives
        // "3", which returns 画册.
        switch (Type) {
            case "1":
                return "微摄书";
            case "2":
                return "台历";
            case "3":
                return "画册";
            case "4":
                return "杂志";
            default:
                // Any code other than the four listed cases ends here, so callers cannot tell an
                // unknown code from a misspelled one by the result alone.
                return "未知类型";
        }
    }
}
