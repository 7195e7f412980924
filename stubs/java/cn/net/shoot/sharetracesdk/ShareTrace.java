// Stand-in for the ShareTrace SDK (install attribution service, not reachable here): install params answer empty.
package cn.net.shoot.sharetracesdk;

import android.os.Handler;
import android.os.Looper;

public class ShareTrace {

    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstall(new AppData());
            }
        });
    }
}
