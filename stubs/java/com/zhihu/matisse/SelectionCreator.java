// Stand-in for the Matisse library: the selection settings; forResult opens MatisseActivity for a result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * theme, countable, originalEnable, maxOriginalSize, imageEngine and showSingleMediaType ignore
 * their arguments here, while the library stores them. Only the extensions and maxSelectable reach
 * MatisseActivity.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final ArrayList<String> extensions = new ArrayList<>();
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        for (MimeType type : mimeTypes) {
            extensions.addAll(type.extensions);
        }
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public void forResult(int requestCode) {
        if (matisse.fragment != null) {
            Intent intent = new Intent(matisse.fragment.getActivity(), MatisseActivity.class);
            intent.putStringArrayListExtra(MatisseActivity.EXTRA_EXTENSIONS, extensions);
            intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(matisse.activity, MatisseActivity.class);
            intent.putStringArrayListExtra(MatisseActivity.EXTRA_EXTENSIONS, extensions);
            intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
