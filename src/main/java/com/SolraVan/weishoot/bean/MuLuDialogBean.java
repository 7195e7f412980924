/*
 * A mutable pair of page and title strings with the same shape as
 * PageContentBean.DataBean.CatalogArrayBean. The two are separate types, so one cannot be passed
 * where the other is expected.
 */
package com.SolraVan.weishoot.bean;

public class MuLuDialogBean {
    private String PageStr;
    private String TitleStr;

    public String getPageStr() {
        return PageStr;
    }

    public void setPageStr(String PageStr) {
        this.PageStr = PageStr;
    }

    public String getTitleStr() {
        return TitleStr;
    }

    public void setTitleStr(String TitleStr) {
        this.TitleStr = TitleStr;
    }
}
