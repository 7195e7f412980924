// Stand-in for the Baidu location/POI services (not reachable here): reads the place data file beside this class
// (places.json: the device's location and the points of interest around it).
package com.baidu.location;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Places {
    private Places() {
    }

    public static JSONObject load() {
        try (InputStream in = Places.class.getResourceAsStream("places.json")) {
            if (in == null) {
                throw new IllegalStateException("places.json is missing from the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
