/*
 * Holds an int type and four string lists with no constructor, so every list is null and type is 0
 * until set.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class Talk {
    private int type;
    private List<String> tType;
    private List<String> list;
    private List<String> pCode;
    private List<String> tCode;

    /**
     * The accessor names keep the field's lowercase first letter, as in gettType and getpCode, so
     * callers must use that exact spelling.
     */
    public List<String> gettType() {
        return tType;
    }

    public void settType(List<String> tType) {
        this.tType = tType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getpCode() {
        return pCode;
    }

    public void setpCode(List<String> pCode) {
        this.pCode = pCode;
    }

    public List<String> gettCode() {
        return tCode;
    }

    public void settCode(List<String> tCode) {
        this.tCode = tCode;
    }
}
