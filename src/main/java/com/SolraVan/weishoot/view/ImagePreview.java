package com.SolraVan.weishoot.view;

import android.content.Context;

/**
 * The picture viewer of cc.shinichi.library under the name the app's screens use; it keeps an instance
 * of its own, so getInstance() and setContext() give this type.
 */
public class ImagePreview extends cc.shinichi.library.ImagePreview {

    private static final ImagePreview instance = new ImagePreview();

    public static ImagePreview getInstance() {
        return instance;
    }

    @Override
    public ImagePreview setContext(Context context) {
        super.setContext(context);
        return this;
    }
}
