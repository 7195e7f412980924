/*
 * Reads an image's Exif orientation tag and turns it into the rotation in degrees that the tag
 * records.
 */
package com.SolraVan.weishoot.utils;

import android.media.ExifInterface;

import java.io.IOException;

public class ImageRotateUtil {

    /**
     * 读取图片 Exif 中的旋转角度
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to a value. A missing tag, normal orientation,
            // flipped variants and an unreadable file (IOException) all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
