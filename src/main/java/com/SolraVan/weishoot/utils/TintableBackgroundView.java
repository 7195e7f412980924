/*
 * Contract for views whose background tint list and Porter-Duff tint mode can be read and set; the
 * getters may return null, and the setters accept null.
 */
package com.SolraVan.weishoot.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import androidx.annotation.Nullable;

public interface TintableBackgroundView {
    @Nullable
    ColorStateList getSupportBackgroundTintList();

    void setSupportBackgroundTintList(@Nullable ColorStateList tint);

    @Nullable
    PorterDuff.Mode getSupportBackgroundTintMode();

    void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode tintMode);
}
