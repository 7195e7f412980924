package com.SolraVan.weishoot.model;

import android.graphics.Color;

import com.SolraVan.weishoot.utils.InsertData;

/**
 * An @user inserted into the edit text; uploaded as the "{[@name,code]}" marker that AitpeopleUtil reads.
 */
public class UserBean implements InsertData {
    private String userCode;
    private String nickName;

    public UserBean(String userCode, String nickName) {
        this.userCode = userCode;
        this.nickName = nickName;
    }

    @Override
    public String showText() {
        return "@" + nickName;
    }

    @Override
    public String uploadFormatText() {
        return "{[@" + nickName + "," + userCode + "]}";
    }

    @Override
    public int color() {
        return Color.parseColor("#FFC9AA79");
    }
}
