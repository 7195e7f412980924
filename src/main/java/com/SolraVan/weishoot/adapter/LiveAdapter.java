/*
 * Subclass that adds nothing: the context, list and type go straight to LiveAdapter1, which
 * supplies all behaviour.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;

import com.SolraVan.weishoot.bean.LiveIListBean;

import java.util.List;

/**
 * 直播列表，与 LiveAdapter1 相同
 */
public class LiveAdapter extends LiveAdapter1 {
    public LiveAdapter(Context context, List<LiveIListBean.DataBean> list, int type) {
        super(context, list, type);
    }
}
