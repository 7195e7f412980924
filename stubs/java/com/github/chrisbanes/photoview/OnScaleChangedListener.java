// Stand-in for PhotoView (com.github.chrisbanes.photoview): a pinch or double-tap zoom step.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
