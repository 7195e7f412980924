/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.SolraVan.weishoot.bean;

public class BeanAddComment {
}
