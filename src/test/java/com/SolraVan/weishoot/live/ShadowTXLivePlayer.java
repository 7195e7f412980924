package com.SolraVan.weishoot.live;

import com.tencent.rtmp.TXLivePlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Playing a stream needs LiteAV's native code, which has no JVM build: in tests the player starts and stops without playing. */
@Implements(TXLivePlayer.class)
public class ShadowTXLivePlayer {

    @Implementation
    protected int startPlay(String playUrl, int playType) {
        return 0;
    }

    @Implementation
    protected int stopPlay(boolean isNeedClearLastImg) {
        return 0;
    }
}
