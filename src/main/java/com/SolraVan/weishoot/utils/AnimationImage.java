/*
 * AppCompatImageView subclass that only forwards the three standard constructors. It behaves
 * exactly like its parent and can be named in layouts by its own class name.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AnimationImage extends AppCompatImageView {

    public AnimationImage(@NonNull Context context) {
        super(context);
    }

    public AnimationImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
