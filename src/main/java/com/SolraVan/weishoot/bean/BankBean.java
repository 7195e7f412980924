/*
 * Holds a result code and a plain list of strings.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BankBean {
    private List<String> data;
    private int code;

    public List<String> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
