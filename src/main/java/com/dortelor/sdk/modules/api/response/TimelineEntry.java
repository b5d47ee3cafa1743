/*
 * One timeline entry with start, end, type, a position, a distance and its waypoints, parsed
 * leniently from API JSON. fromJson reads each scalar with a default and hands the waypoint array
 * to parseWaypoints, which builds each waypoint through JsonDeserializer.
 */
package com.dortelor.sdk.modules.api.response;

import android.support.annotation.Nullable;

import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.JsonParsable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelineEntry implements JsonParsable {

    public String start;
    public String end;
    public String type;
    public double latitude;
    public double longitude;
    public double distance;

    /**
     * Starts as an empty immutable list, so an unparsed entry reports zero waypoints; fromJson
     * replaces it with a new mutable list.
     */
    public List<TimelineWaypoint> waypoints = Collections.emptyList();

    @Override
    public String toString() {
        return "TimelineEntry{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", type='" + type + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", distance=" + distance +
                ", waypoints=" + (waypoints == null ? "null" : waypoints.size()) +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // Every key is optional: missing strings become null and missing numbers 0, so a missing
        // position reads the same as one at 0,0.
        start = object.optString("start", null);
        end = object.optString("end", null);
        type = object.optString("type", null);
        latitude = object.optDouble("latitude", 0);
        longitude = object.optDouble("longitude", 0);
        distance = object.optDouble("distance", 0);
        waypoints = parseWaypoints(object.optJSONArray("waypoints"));
    }

    private static List<TimelineWaypoint> parseWaypoints(@Nullable JSONArray array) throws JSONException {
        // Returns an empty list, not null, when the array is absent; each element is read as a
        // string and parsed on its own.
        List<TimelineWaypoint> waypoints = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String waypointString = array.optString(i);
                if (waypointString != null) {
                    TimelineWaypoint waypoint = JsonDeserializer.fromJson(waypointString, TimelineWaypoint.class);
                    waypoints.add(waypoint);
                }
            }
        }
        return waypoints;
    }
}
