/*
 * Holds one location fix as a timestamp, latitude, longitude and accuracy, built from the Thrift
 * waypoint model and serialized to a JSON string with one field each.
 */
package com.dortelor.sdk.modules.trip;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Waypoint implements JsonSerializable {

    public final long timestamp;
    public final double latitude;
    public final double longitude;
    public final int accuracy;

    public Waypoint(long timestamp, double latitude, double longitude, int accuracy) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    @Override
    public String toJson() throws JSONException {
        // The key names are fixed, and Trip.toJson parses this output back and nests it under its
        // waypoints array.
        JSONObject json = new JSONObject();
        json.put("timestamp", timestamp);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("accuracy", accuracy);

        return json.toString();
    }

    public static Waypoint fromThrift(com.dortelor.core.model.thrift.Waypoint wp) {
        // Latitude and longitude are divided by 100000.0, so a stored 5234567 becomes 52.34567,
        // while accuracy is copied unchanged.
        return new Waypoint(wp.getTimestamp(),
                wp.getLocation().getLatitude() / 100000.0,
                wp.getLocation().getLongitude() / 100000.0,
                wp.getLocation().getHorizontalAccuracy());
    }
}
