// Stand-in for HighLight (zhy.com.highlight): a rectangular hole around the highlighted view.
package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {
    @Override
    public void addTo(Path path, RectF rect) {
        path.addRect(rect, Path.Direction.CW);
    }
}
