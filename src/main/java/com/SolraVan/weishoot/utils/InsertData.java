package com.SolraVan.weishoot.utils;

/**
 * 插入到输入框里的 @用户 / #话题#
 */
public interface InsertData {
    /**
     * 显示的文字
     */
    String showText();

    /**
     * 上传时的格式
     */
    String uploadFormatText();

    /**
     * 文字颜色
     */
    int color();
}
