/*
 * Declares an empty Serializable class with no fields, so serializing it writes no instance data.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;

public class CampDetail implements Serializable {
}
