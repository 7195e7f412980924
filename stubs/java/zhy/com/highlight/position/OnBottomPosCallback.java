// Stand-in for HighLight (zhy.com.highlight): puts the tip offset px below the highlighted view, on the view's side of the screen.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnBottomPosCallback extends OnBaseCallback {
    public OnBottomPosCallback() {
    }

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        if (rightMargin < rectF.left) {
            marginInfo.rightMargin = rightMargin;
        } else {
            marginInfo.leftMargin = rectF.left;
        }
        marginInfo.topMargin = rectF.bottom + offset;
    }
}
