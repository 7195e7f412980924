// Stand-in for the Baidu search SDK (the search service is not reachable here): a nearby search looks through the points of
// interest in com/baidu/location/places.json for those within the radius whose name or address holds the keyword, nearest
// first, and delivers them on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener resultListener = listener;
        if (option.location == null) {
            return false;
        }
        final LatLng centre = option.location;
        List<PoiInfo> found = new ArrayList<>();
        JSONArray pois = Places.load().optJSONArray("pois");
        for (int i = 0; pois != null && i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            String name = poi.optString("name");
            String address = poi.optString("address");
            LatLng at = new LatLng(poi.optDouble("latitude"), poi.optDouble("longitude"));
            boolean matches = option.keyword == null || name.contains(option.keyword) || address.contains(option.keyword);
            if (matches && distance(centre, at) <= option.radius) {
                found.add(new PoiInfo(name, address, at));
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(centre, a.getLocation()), distance(centre, b.getLocation()));
            }
        });
        // These results carry no error code, and no match gives an empty list; the SDK reports
        // RESULT_NOT_FOUND instead.
        final PoiResult result = new PoiResult(found.subList(0, Math.min(found.size(), option.pageCapacity)));
        if (resultListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    resultListener.onGetPoiResult(result);
                }
            });
        }
        return true;
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
