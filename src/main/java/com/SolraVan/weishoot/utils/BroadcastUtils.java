/*
 * Empty class with no fields or methods.
 */
package com.SolraVan.weishoot.utils;

public class BroadcastUtils {
}
