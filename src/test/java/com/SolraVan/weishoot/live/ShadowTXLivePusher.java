/*
 * Replaces TXLivePusher's methods under Robolectric. Construction and the camera, quality, beauty
 * and audio calls do nothing, and the boolean setters report success. startPusher and stopPusher
 * keep the static pushing list up to date, so a test can see which addresses are being pushed to.
 */
package com.SolraVan.weishoot.live;

import android.content.Context;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pushing a stream needs LiteAV's native code, which has no JVM build: in tests the pusher is made without its native
 * part, its camera and effects do nothing, and it keeps the addresses that are being pushed to.
 */
@Implements(TXLivePusher.class)
public class ShadowTXLivePusher {

    /**
     * Static, so it is shared by every pusher and every test. A CopyOnWriteArrayList lets one
     * thread iterate it while another adds or removes, without a ConcurrentModificationException.
     */
    static final List<String> pushing = new CopyOnWriteArrayList<>();
    /**
     * The address this instance pushes to, so that stopPusher removes its own entry. Before any
     * start it is null, and remove(null) changes nothing.
     */
    private String url;

    /**
     * Empty, so no native part is made for the pusher.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setConfig(TXLivePushConfig config) {
    }

    @Implementation
    protected void setPushListener(ITXLivePushListener listener) {
    }

    @Implementation
    protected void startCameraPreview(TXCloudVideoView view) {
    }

    @Implementation
    protected void stopCameraPreview(boolean isNeedClearLastImg) {
    }

    @Implementation
    protected int startPusher(String rtmpURL) {
        url = rtmpURL;
        pushing.add(url);
        return 0;
    }

    /**
     * remove takes out only the first equal entry, so with two pushers on one address, one entry
     * stays.
     */
    @Implementation
    protected void stopPusher() {
        pushing.remove(url);
        url = null;
    }

    @Implementation
    protected void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    @Implementation
    protected void switchCamera() {
    }

    @Implementation
    protected boolean setMirror(boolean enable) {
        return true;
    }

    @Implementation
    protected boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    @Implementation
    protected void setEyeScaleLevel(int level) {
    }

    @Implementation
    protected void setFaceSlimLevel(int level) {
    }

    @Implementation
    protected boolean setMicVolume(float volume) {
        return true;
    }

    @Implementation
    protected void setReverb(int type) {
    }
}
