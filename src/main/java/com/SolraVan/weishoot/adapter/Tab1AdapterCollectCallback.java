/*
 * On success, flips the bean's isCollect flag, turning "0" into "1" and any other value, null
 * included, into "0", then calls the adapter's notifyData.
 */
package com.SolraVan.weishoot.adapter;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.fragment.FragmentTab;

class Tab1AdapterCollectCallback implements FragmentTab.OnSuccess {
    final Tab1Adapter adapter;
    final BeanTopicList.DataBean dataBean;

    Tab1AdapterCollectCallback (Tab1Adapter adapter, BeanTopicList.DataBean dataBean) {
        this.adapter = adapter;
        this.dataBean = dataBean;
    }

    @Override
    public void onsuccess(String result) {
        //成功后
        dataBean.setIsCollect("0".equals(dataBean.getIsCollect()) ? "1" : "0");
        adapter.notifyData();
    }
}
