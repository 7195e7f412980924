/*
 * Holds one response as plain fields: an int code, a msg string, a time string and a list of
 * DataBean entries. Each entry carries one comment along with fields about its author and the item
 * it was made on. Nothing here checks or fills values, so every field keeps its Java default (0 or
 * null) until a setter or other code writes it. The two toString methods give a readable dump, and
 * the outer one prints the list through each entry's own toString.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

/**
 *
 * 获取我的评论列表返回的数据对象
 */

public class MyCommentList {

    /**
     * Stays 0 when never set, so a caller reading 0 cannot tell an unset value from a real code of
     * 0.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * May be null as well as empty. getData returns this same list reference, so changes made
     * through it reach this object.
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

    @Override
    public String toString() {
        // String concatenation calls each DataBean's toString through the list and prints "null"
        // when the list was never set.
        return "MyCommentList{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One element of data. Every field but CreateDate is a String, so numeric or date handling is
     * left to callers.
     */
    public static class DataBean {
        /**
         * The fields start with capitals, so setters such as setContents assign by bare name. Java
         * is case-sensitive, so the lower-case parameter and the field do not clash and no this.
         * is needed.
         */
        private String Contents;//内容
        private String TCode;
        /**
         * Held as an int, unlike the String time field, so its range stops at 2147483647.
         */
        private int CreateDate;//发布时间
        private String TUCode;//文章UCode
        private String commentType;//文章类型
        private String NickName;//用户名
        private String UserHead;//头像
        private String Title;//文章title
        private String Mark;//文章内容
        private String ImgName;
        private String TType;
        private String ImgCode;
        private String time;//"2天"
        private String type;//"articles"
        private String UCode;//用户code
        private String url;//APPMADE

        public String getContents() {
            return Contents;
        }

        public void setContents(String contents) {
            Contents = contents;
        }

        public String getTCode() {
            return TCode;
        }

        public void setTCode(String TCode) {
            this.TCode = TCode;
        }

        public int getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(int createDate) {
            CreateDate = createDate;
        }

        public String getTUCode() {
            return TUCode;
        }

        public void setTUCode(String TUCode) {
            this.TUCode = TUCode;
        }

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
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

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getMark() {
            return Mark;
        }

        public void setMark(String mark) {
            Mark = mark;
        }

        public String getImgName() {
            return ImgName;
        }

        public void setImgName(String imgName) {
            ImgName = imgName;
        }

        public String getTType() {
            return TType;
        }

        public void setTType(String TType) {
            this.TType = TType;
        }

        public String getImgCode() {
            return ImgCode;
        }

        public void setImgCode(String imgCode) {
            ImgCode = imgCode;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Leaves out Contents and prints url under the label APPMADE. Log output therefore
            // shows no comment text, and the url value appears under that name.
            return "DataBean{" +
                    "TCode='" + TCode + '\'' +
                    ", CreateDate=" + CreateDate +
                    ", TUCode='" + TUCode + '\'' +
                    ", commentType='" + commentType + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", UserHead='" + UserHead + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Mark='" + Mark + '\'' +
                    ", ImgName='" + ImgName + '\'' +
                    ", TType='" + TType + '\'' +
                    ", ImgCode='" + ImgCode + '\'' +
                    ", time='" + time + '\'' +
                    ", type='" + type + '\'' +
                    ", UCode='" + UCode + '\'' +
                    ", APPMADE='" + url + '\'' +
                    '}';
        }
    }
}
