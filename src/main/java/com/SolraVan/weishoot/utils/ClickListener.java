/*
 * Callback interface with one method that receives an int.
 */
package com.SolraVan.weishoot.utils;

public interface ClickListener {
    void click(int i);
}
