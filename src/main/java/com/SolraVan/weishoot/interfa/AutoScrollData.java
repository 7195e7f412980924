/*
 * Generic contract that extracts a title text and an info text from an item of type T.
 */
package com.SolraVan.weishoot.interfa;

public interface AutoScrollData <T> {

    String getTextInfo(T t);

    String getTextTitle(T t);
}
