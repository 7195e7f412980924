// Stand-in for HighLight (zhy.com.highlight): places a tip layout from the highlighted view's rect; offset is free for subclasses.
package zhy.com.highlight.position;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }
}
