/*
 * Lazy singleton: the nested holder class creates the one Navigator the first time getInstance is
 * called.
 */
package com.SolraVan.weishoot.utils;

public final class Navigator {
    public static Navigator getInstance() {
        return NaviViewHolder.INSTANCE;
    }

    private static class NaviViewHolder {
        static Navigator INSTANCE = new Navigator();
    }
}
