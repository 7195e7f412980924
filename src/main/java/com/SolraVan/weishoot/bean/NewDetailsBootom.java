/*
 * Holds a response of code, msg and one DataBean with two lists, userTopic and sameTopic, both of
 * type UserTopicBean. DataBean and UserTopicBean implement Serializable, while the outer
 * NewDetailsBootom does not. The inner data can therefore go through Java serialization, such as
 * an ObjectOutputStream, without the response wrapper. All fields are plain getter and setter
 * holders with no checks.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class NewDetailsBootom {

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
     * Serializable with no declared serialVersionUID, so the JVM computes one from the class
     * shape. Adding or removing a field changes that value, and earlier serialized copies then
     * fail to read back with InvalidClassException.
     */
    public static class DataBean implements Serializable {
        /**
         * The declared type List is not Serializable itself. Writing succeeds only when the list
         * object actually set here is serializable, as ArrayList is; a null list writes fine.
         */
        private List<UserTopicBean> userTopic;
        private List<UserTopicBean> sameTopic;

        public List<UserTopicBean> getUserTopic() {
            return userTopic;
        }

        public void setUserTopic(List<UserTopicBean> userTopic) {
            this.userTopic = userTopic;
        }

        public List<UserTopicBean> getSameTopic() {
            return sameTopic;
        }

        public void setSameTopic(List<UserTopicBean> sameTopic) {
            this.sameTopic = sameTopic;
        }

        /**
         * The element type for both lists. It must stay Serializable, since a non-serializable
         * element inside a list throws NotSerializableException when DataBean is written.
         */
        public static class UserTopicBean implements Serializable {
            private String TCode;
            private String UCode;
            private String TType;
            private String ImgCode;
            private String PCode;
            private int PhotoNum;
            /**
             * GoodsNum, PicWidth and PicHeight are strings, while PhotoNum and CreateDate are
             * ints, so size math needs a parse. For example, Integer.parseInt("640") gives 640,
             * while null throws NumberFormatException.
             */
            private String GoodsNum;
            private int CreateDate;
            private String UpdateDate;
            private String ImgName;
            private String PicWidth;
            private String PicHeight;
            private String ROW_NUMBER;
            /**
             * The class does not build this from ImgCode or ImgName, so it is null unless set
             * directly.
             */
            private String imgUrl;

            public String getTType() {
                return TType;
            }

            public void setTType(String TType) {
                this.TType = TType;
            }

            public String getTCode() {
                return TCode;
            }

            public void setTCode(String TCode) {
                this.TCode = TCode;
            }

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public int getPhotoNum() {
                return PhotoNum;
            }

            public void setPhotoNum(int photoNum) {
                PhotoNum = photoNum;
            }

            public String getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                GoodsNum = goodsNum;
            }

            public int getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(int createDate) {
                CreateDate = createDate;
            }

            public String getPCode() {
                return PCode;
            }

            public void setPCode(String PCode) {
                this.PCode = PCode;
            }

            public String getUpdateDate() {
                return UpdateDate;
            }

            public void setUpdateDate(String updateDate) {
                UpdateDate = updateDate;
            }

            public String getImgCode() {
                return ImgCode;
            }

            public void setImgCode(String imgCode) {
                ImgCode = imgCode;
            }

            public String getImgName() {
                return ImgName;
            }

            public void setImgName(String imgName) {
                ImgName = imgName;
            }

            public String getPicWidth() {
                return PicWidth;
            }

            public void setPicWidth(String picWidth) {
                PicWidth = picWidth;
            }

            public String getPicHeight() {
                return PicHeight;
            }

            public void setPicHeight(String picHeight) {
                PicHeight = picHeight;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
