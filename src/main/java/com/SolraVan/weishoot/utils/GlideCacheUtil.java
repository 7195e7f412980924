/*
 * Reports how much disk space Glide's image cache uses, as a readable string. getCacheSize points
 * at Glide's default cache folder under the app cache dir. getFolderSize adds up file lengths
 * recursively. getFormatSize then picks the largest unit that keeps the value at 1 or more and
 * rounds it to two decimals.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

public class GlideCacheUtil {
    private static GlideCacheUtil inst;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static GlideCacheUtil getInstance() {
        if (inst == null) {
            inst = new GlideCacheUtil();
        }
        return inst;
    }

    /**
     * Glide 磁盘缓存大小
     */
    public String getCacheSize(Context context) {
        try {
            File dir = new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
            return getFormatSize(getFolderSize(dir));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while sizing the folder yields an empty string instead of a size.
            return "";
        }
    }

    private long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, so that path counts as
        // its own length.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes the double is printed as is, so 500 gives "500.0Byte". An input of
            // 1536 gives kiloByte 1.5 and "1.50KB" below.
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
