// Stand-in for PhotoView (com.github.chrisbanes.photoview): a tap on the photo, x and y as fractions of its displayed size.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
