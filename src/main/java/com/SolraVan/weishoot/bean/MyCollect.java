/*
 * Models a reply with an int status code, a message string and a list of entries, each a flat set
 * of strings plus an int count and a boolean flag. No method computes anything: getters return and
 * setters replace the stored references, so the list and its entries are shared, not copied.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MyCollect {

    private int code;
    private String msg;
    /**
     * A missing list stays null, not empty; callers check before iterating or taking its size.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String ROW_NUMBER;
        private String TCode;
        private String CollectDate;
        private String CreateDate;
        private String Id;
        private String UCode;
        private String ImgName;
        private String ImgCode;
        /**
         * Primitive, so it reads 0 until set.
         */
        private int PhotoNum;
        /**
         * Starts false until set; the boolean getter takes the is-prefix, which gives the name
         * isIscheck.
         */
        private boolean ischeck;
        private String NickName;
        private String UserHead;
        private String CreateDateText;
        /**
         * Lowercase, unlike the capitalised fields around it, so any name-based binding looks for
         * "photo" exactly.
         */
        private String photo;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNickName() {
            return NickName;
        }

        /**
         * Assigns without this because the lowercase parameter does not shadow the capitalised
         * field.
         */
        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String userHead) {
            UserHead = userHead;
        }

        public String getTCode() {
            return TCode;
        }

        public void setTCode(String TCode) {
            this.TCode = TCode;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }


        public int getPhotoNum() {
            return PhotoNum;
        }

        public void setPhotoNum(int PhotoNum) {
            this.PhotoNum = PhotoNum;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCollectDate() {
            return CollectDate;
        }

        public void setCollectDate(String CollectDate) {
            this.CollectDate = CollectDate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getImgName() {
            return ImgName;
        }

        public void setImgName(String ImgName) {
            this.ImgName = ImgName;
        }

        public String getImgCode() {
            return ImgCode;
        }

        public void setImgCode(String ImgCode) {
            this.ImgCode = ImgCode;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public String getCreateDateText() {
            return CreateDateText;
        }

        public void setCreateDateText(String CreateDateText) {
            this.CreateDateText = CreateDateText;
        }
    }
}
