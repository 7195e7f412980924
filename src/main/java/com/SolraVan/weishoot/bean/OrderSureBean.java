/*
 * Holds one order's details in a Serializable object, with its fields set one by one through
 * setters. Two of those setters convert a String into a number as they store it, and InfoHttp can
 * be read but not set.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;

public class OrderSureBean implements Serializable {
    private String price;
    private String time;
    private String isOnlyMoney;
    private double TotalMoney;
    private String code;
    private String CoverUrl;
    private String NickName;
    private int TotalTuBei;
    private String type;
    private String InfoHttp;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsOnlyMoney() {
        return isOnlyMoney;
    }

    public void setIsOnlyMoney(String isOnlyMoney) {
        this.isOnlyMoney = isOnlyMoney;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    /**
     * Parses with Double.parseDouble, so "12.50" stores 12.5. null throws NullPointerException and
     * a non-number throws NumberFormatException; in both cases the field keeps its previous value.
     */
    public void setTotalMoney(String TotalMoney) {
        this.TotalMoney = Double.parseDouble(TotalMoney);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getTotalTuBei() {
        return TotalTuBei;
    }

    public void setTotalTuBei(int TotalTuBei) {
        this.TotalTuBei = TotalTuBei;
    }

    /**
     * String overload of setTotalTuBei. Integer.parseInt turns "3" into 3, but "3.0", "" or null
     * throws NumberFormatException, and the field then keeps its previous value.
     */
    public void setTotalTuBei(String TotalTuBei) {
        this.TotalTuBei = Integer.parseInt(TotalTuBei);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * InfoHttp has a getter only, so in Java it stays null unless filled by reflection.
     */
    public String getInfoHttp() {
        return InfoHttp;
    }
}
