// Stand-in for the Baidu location SDK: one location fix with its address.
package com.baidu.location;

import org.json.JSONObject;

public class BDLocation {
    private final JSONObject data;
    private final double latitude;
    private final double longitude;

    BDLocation(JSONObject data, double latitude, double longitude) {
        this.data = data;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Missing fields read as empty strings here, including every field when no address was
     * requested; the SDK gives null instead.
     */
    public String getAddrStr() {
        return data.optString("addrStr");
    }

    public String getCountry() {
        return data.optString("country");
    }

    public String getProvince() {
        return data.optString("province");
    }

    public String getCity() {
        return data.optString("city");
    }

    public String getDistrict() {
        return data.optString("district");
    }

    public String getStreet() {
        return data.optString("street");
    }

    public String getAdCode() {
        return data.optString("adCode");
    }

    public String getTown() {
        return data.optString("town");
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
