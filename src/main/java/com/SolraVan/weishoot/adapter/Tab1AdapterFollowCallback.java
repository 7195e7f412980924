/*
 * On success, copies the received attention value onto every bean in the adapter's list whose
 * UCode equals this bean's, so all rows sharing that UCode change together, then calls notifyData.
 */
package com.SolraVan.weishoot.adapter;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.fragment.FragmentTab;

//关注回调
class Tab1AdapterFollowCallback implements FragmentTab.OnSuccess {
    final Tab1Adapter adapter;
    final BeanTopicList.DataBean dataBean;

    Tab1AdapterFollowCallback (Tab1Adapter adapter, BeanTopicList.DataBean dataBean) {
        this.adapter = adapter;
        this.dataBean = dataBean;
    }

    @Override
    public void onsuccess(String attention) {
        for (BeanTopicList.DataBean dataBean1 : adapter.list) {
            if (dataBean.getUCode().equals(dataBean1.getUCode())) {
                dataBean1.setIsAttention(attention);
            }
        }

        adapter.notifyData();
    }
}
