package com.SolraVan.weishoot;

import android.os.Looper;

import com.SolraVan.weishoot.mine.Mine;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * Before each test but the first: the requests that the test before left in flight answer, Glide's loads stop, and
 * what they posted for that test's screens is dropped, so that it can't run in this test's set-up. All tests share one
 * process, one app and one server stand-in.
 */
public final class BetweenTests implements TestEnvironmentLifecyclePlugin {
    private static boolean first = true;

    @Override
    public void onSetupApplicationState() {
        if (first) {
            first = false;
            return;
        }
        long end = System.currentTimeMillis() + 10_000;
        while (Mine.inFlight() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        com.bumptech.glide.Glide.tearDown();
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }
}
