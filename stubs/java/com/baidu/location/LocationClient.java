// Stand-in for the Baidu location SDK (no positioning service here): start() delivers one fix on the main thread, taken from
// the setting stubs.location ("latitude,longitude") when it is set, else from places.json; the address comes from places.json.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = current(option.isNeedAddress);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The option's coordinate type is never applied, so coordinates come back as stored; the SDK
     * converts them to the requested system.
     */
    private static BDLocation current(boolean withAddress) {
        JSONObject data = Places.load().optJSONObject("location");
        double latitude = data.optDouble("latitude");
        double longitude = data.optDouble("longitude");
        String setting = System.getProperty("stubs.location");
        if (setting != null && setting.contains(",")) {
            String[] parts = setting.split(",");
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        }
        return new BDLocation(withAddress ? data : new JSONObject(), latitude, longitude);
    }
}
