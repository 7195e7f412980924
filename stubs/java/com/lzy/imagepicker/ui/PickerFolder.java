// Stand-in for the lzy ImagePicker library: the image files the picker offers, from the folder named by the setting
// stubs.pictures.dir (default: the device's Pictures folder), by name.
package com.lzy.imagepicker.ui;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class PickerFolder {
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private PickerFolder() {
    }

    static List<String> images() {
        String dir = System.getProperty("stubs.pictures.dir");
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder.listFiles();
        List<String> paths = new ArrayList<>();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (file.isFile() && IMAGE_TYPES.contains(type)) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
