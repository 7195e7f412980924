/*
 * Holds an order-list response made of an int code, a String msg and a list of DataBean rows, each
 * row one order record with order, payment, image and user properties. Every row field is a
 * String, even sizes, prices and counts, so arithmetic or sorting needs explicit parsing by the
 * caller, and an absent value reads null. The Gson @SerializedName annotation shows that Gson maps
 * JSON onto these fields, matching each JSON key to a field name unless an annotation says
 * otherwise.
 */
package com.SolraVan.weishoot.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBean {

    private int code;
    private String msg;
    /**
     * Gson leaves this null when the key is missing or null in the JSON, and the setter stores
     * whatever list it is given. Callers should null-check before iterating.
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

        /**
         * With Gson's default naming, these field names are the JSON keys, mixed case and
         * underscores included. Renaming one, for example order_id to orderId, leaves it silently
         * null after parsing.
         */
        private String id;
        private String order_id;
        private String orderDate;
        private String more;
        private String num;
        private String isNewOrder;
        private String TCode;
        private String isDel;
        private String PCode;
        private String ImgCode;
        private String ImgName;
        private String UCode;
        /**
         * PicHeight, PicWidth, Price and RealPay look numeric but are kept as text. Compare or add
         * them only after parsing, since as strings "10" sorts before "9".
         */
        private String PicHeight;
        private String PicWidth;
        private String Price;
        private String isOnlyMoney;
        private String NickName;
        private String AuthID;
        private String pay_type;
        /**
         * pay_type and pay_type_text are independent fields. Nothing here keeps the text in step
         * with the code, so changing one through its setter leaves the other as it was.
         */
        private String pay_type_text;
        private String photoCreateDate;
        /**
         * byte is a Java keyword and cannot be a field name, so the field is called byteX and this
         * annotation maps the JSON key "byte" onto it. Without the annotation Gson would look for
         * a key "byteX" and the value would stay null.
         */
        @SerializedName("byte")
        private String byteX;
        private String RealPay;
        private String TType;
        private String ImgNameOri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getIsNewOrder() {
            return isNewOrder;
        }

        public void setIsNewOrder(String isNewOrder) {
            this.isNewOrder = isNewOrder;
        }

        public String getPCode() {
            return PCode;
        }

        public void setPCode(String PCode) {
            this.PCode = PCode;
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

        public void setImgCode(String imgCode) {
            ImgCode = imgCode;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getPhotoCreateDate() {
            return photoCreateDate;
        }

        public void setPhotoCreateDate(String photoCreateDate) {
            this.photoCreateDate = photoCreateDate;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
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

        /**
         * Returns the value read from the JSON key "byte". Because the annotation works in both
         * directions, Gson also writes it back under "byte".
         */
        public String getByteX() {
            return byteX;
        }

        public void setByteX(String byteX) {
            this.byteX = byteX;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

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

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getAuthID() {
            return AuthID;
        }

        public void setAuthID(String authID) {
            AuthID = authID;
        }

        public String getImgNameOri() {
            return ImgNameOri;
        }

        public void setImgNameOri(String imgNameOri) {
            ImgNameOri = imgNameOri;
        }

        public String getPay_type_text() {
            return pay_type_text;
        }

        public void setPay_type_text(String pay_type_text) {
            this.pay_type_text = pay_type_text;
        }

        public String getRealPay() {
            return RealPay;
        }

        public void setRealPay(String realPay) {
            RealPay = realPay;
        }
    }
}
