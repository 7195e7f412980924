/*
 * Subclass that adds nothing to its superclass and gives this package a class of its own to refer
 * to. Each constructor forwards to the matching superclass constructor.
 */
package cc.shinichi.library.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's image view (com.SolraVan.weishoot.utils.AnimationImage) under the library's name.
 */
public class AnimationImage extends com.SolraVan.weishoot.utils.AnimationImage {

    public AnimationImage(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this two-argument form when the view is declared in XML.
     */
    public AnimationImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
