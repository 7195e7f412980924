/*
 * Reuses the library PicBoardBean unchanged under this package, adding no members.
 */
package com.SolraVan.weishoot.bean;

public class PicBoardBean extends cc.shinichi.library.bean.PicBoardBean {
}
