/*
 * Holds a comment list response: code, msg and a list of DataBean comments, each of which may
 * carry its own comments list of the same type. That self-reference lets replies nest to any
 * depth. Code walking the tree therefore has to recurse or keep a stack, and must treat a null
 * comments list as a leaf. All members are plain getters and setters with no checks.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 *  精选详情的 评论列表对象
 */

public class NewComment {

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

    /**
     * Used both for top-level entries and for the replies inside comments, so the same fields
     * apply at every depth.
     */
    public static class DataBean {

        private String CCode;
        private String CType;
        private String PCode;
        private String FCode;
        private String Contents;
        /**
         * A long, so it can hold values beyond the int range used by CreateDate in
         * MyCommentList.DataBean. Passing it to an int needs a cast that can drop the high bits.
         */
        private long CreateDate;
        private String UCode;
        private String NickName;
        private String UserHead;
        private String uc_certtype;
        /**
         * Kept apart from UCode and NickName. This pair stays null unless set, so display code
         * must check before using it.
         */
        private String responseUCode;
        private String responseNickName;
        /**
         * A self-referencing list, and getComments returns this same reference. A comment placed
         * inside its own list would make any recursive walk loop without end.
         */
        private List<DataBean> comments;

        public String getCCode() {
            return CCode;
        }

        public void setCCode(String CCode) {
            this.CCode = CCode;
        }

        public String getCType() {
            return CType;
        }

        public void setCType(String CType) {
            this.CType = CType;
        }

        public String getPCode() {
            return PCode;
        }

        public void setPCode(String PCode) {
            this.PCode = PCode;
        }

        public String getFCode() {
            return FCode;
        }

        public void setFCode(String FCode) {
            this.FCode = FCode;
        }

        public String getContents() {
            return Contents;
        }

        public void setContents(String Contents) {
            this.Contents = Contents;
        }

        public long getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(long CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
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

        public String getUc_certtype() {
            return uc_certtype;
        }

        public void setUc_certtype(String uc_certtype) {
            this.uc_certtype = uc_certtype;
        }

        public String getResponseUCode() {
            return responseUCode;
        }

        public void setResponseUCode(String responseUCode) {
            this.responseUCode = responseUCode;
        }

        public String getResponseNickName() {
            return responseNickName;
        }

        public void setResponseNickName(String responseNickName) {
            this.responseNickName = responseNickName;
        }

        public List<DataBean> getComments() {
            return comments;
        }

        public void setComments(List<DataBean> comments) {
            this.comments = comments;
        }
    }
}
