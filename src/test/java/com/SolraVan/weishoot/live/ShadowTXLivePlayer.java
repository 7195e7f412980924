package com.SolraVan.weishoot.live;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Playing a stream needs LiteAV's native code, which has no JVM build: in tests the player starts and stops without
 * playing, keeps the address it was given and the listener through which a test reports the player's events.
 */
@Implements(TXLivePlayer.class)
public class ShadowTXLivePlayer {

    static String playing;
    static ITXLivePlayListener listener;

    @Implementation
    protected int startPlay(String playUrl, int playType) {
        playing = playUrl;
        return 0;
    }

    @Implementation
    protected int stopPlay(boolean isNeedClearLastImg) {
        return 0;
    }

    @Implementation
    protected void setPlayListener(ITXLivePlayListener playListener) {
        listener = playListener;
    }
}
