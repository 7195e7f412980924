/*
 * Subclass that adds nothing: the constructor passes the context and list to GuanFang1Adapter,
 * which supplies all behaviour.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;

import com.SolraVan.weishoot.bean.GuanFangBean;

import java.util.List;

/**
 * 官方通知列表，与 GuanFang1Adapter 相同
 */
public class GuanFangAdapter extends GuanFang1Adapter {
    public GuanFangAdapter(Context context, List<GuanFangBean.DataBean> list) {
        super(context, list);
    }
}
