package com.SolraVan.weishoot;

import android.os.Looper;

import com.SolraVan.weishoot.mine.Mine;

import cc.shinichi.library.tool.MPresenterImpl;
import okhttp3.OkHttpClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;

/**
 * Before each test but the first: the requests that the test before left in flight answer, and what their answers
 * posted for that test's screens is dropped, so that it can't run in this test's set-up. All tests share one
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
        while ((Mine.inFlight() || presenterCalls() > 0) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    /** The running calls of MPresenterImpl's own client, which Mine.inFlight doesn't see. */
    private static int presenterCalls() {
        try {
            Field client = MPresenterImpl.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
