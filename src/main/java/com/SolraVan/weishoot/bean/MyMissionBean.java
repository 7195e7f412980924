/*
 * Wraps a list that reuses the MissionBean type nested in MyTaskBean; the class has no code field.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MyMissionBean {
    private List<MyTaskBean.DataBean.MissionBean> data;

    public List<MyTaskBean.DataBean.MissionBean> getData() {
        return data;
    }
}
