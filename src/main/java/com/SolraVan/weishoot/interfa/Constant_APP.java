package com.SolraVan.weishoot.interfa;

import com.SolraVan.weishoot.bean.BeanShoot;

public class Constant_APP {

    /**
     * The shoot story (摄影号) being written or edited; null when a new one is started.
     */
    public static BeanShoot.DataBean dataBean;
}
