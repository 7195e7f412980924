// Stand-in for PhotoView (com.github.chrisbanes.photoview): told the displayed rect after each zoom, pan or layout.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
