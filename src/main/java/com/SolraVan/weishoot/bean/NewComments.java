/*
 * Holds a comment page response: code, msg, time and a DataBeanX wrapper that pairs an int count
 * with a list of DataBean comments. Each comment carries identifiers, text, a long CreateDate, an
 * int Level, int flags and counters, reply fields and a nested comments list of its own type, so
 * replies form a tree. The count and the list are set separately, and nothing here keeps the count
 * equal to the list size. All types are plain holders with no checks.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 * 精选评论列表
 */

public class NewComments {

    private int code;
    private String msg;
    /**
     * Unlike NewComment, data here is an object, not a list. The comments sit one level deeper,
     * reached through getData().getData().
     */
    private DataBeanX data;
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Wraps the page of comments with a count. A null data list and a count of 0 can each occur
     * independently of the other.
     */
    public static class DataBeanX {

        /**
         * Not derived from data. A count of 25 beside a list of 10 is kept as given, so paging
         * code should not assume the two agree.
         */
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Shares its simple name with NewComment.DataBean but is a different class, with extra
         * fields such as Level and the int flags. Values of one cannot be assigned to the other.
         */
        public static class DataBean {

            private String CCode;
            private String CType;
            private String PCode;
            private String FCode;
            private String Contents;
            private long CreateDate;
            /**
             * An int with default 0. Nothing here relates it to how deep the entry actually sits
             * inside the comments tree.
             */
            private int Level;
            private String UCode;
            private String NickName;
            private String UserHead;
            private String uc_certtype;
            /**
             * Replies of the same type. getComments returns this list itself, so edits made
             * through it change this comment.
             */
            private List<DataBean> comments;

            /**
             * These six ints are plain numbers. None is limited to 0 or 1 by this class, and unset
             * ones read 0.
             */
            private int IsSelf;
            private int ExtraComment;
            private int IsGood;
            private int GoodsNum;
            private int IsHot;
            private int SecondCount;

            /**
             * Stays null unless set, along with responseNickName. The class does not tie either to
             * any entry in comments.
             */
            private String responseUCode;
            private String responseNickName;

            public int getLevel() {
                return Level;
            }

            public void setLevel(int level) {
                Level = level;
            }

            public int getSecondCount() {
                return SecondCount;
            }

            public void setSecondCount(int secondCount) {
                SecondCount = secondCount;
            }

            public int getIsHot() {
                return IsHot;
            }

            public void setIsHot(int isHot) {
                IsHot = isHot;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                GoodsNum = goodsNum;
            }

            public int getIsGood() {
                return IsGood;
            }

            public void setIsGood(int isGood) {
                IsGood = isGood;
            }

            public int getExtraComment() {
                return ExtraComment;
            }

            public void setExtraComment(int extraComment) {
                ExtraComment = extraComment;
            }

            public int getIsSelf() {
                return IsSelf;
            }

            public void setIsSelf(int isSelf) {
                IsSelf = isSelf;
            }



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
}
