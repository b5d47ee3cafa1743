/*
 * One recorded point of a timeline, with position, accuracy and a timestamp string.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.util.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

public class TimelineWaypoint implements JsonParsable {

    public double latitude, longitude, accuracy;
    public String timestamp;

    @Override
    public String toString() {
        return "TimelineWaypoint{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // Unlike TimelineEntry, every key is required here; getDouble and getString throw
        // JSONException on a missing key, and getDouble also throws on a value it cannot turn into
        // a number.
        latitude = object.getDouble("latitude");
        longitude = object.getDouble("longitude");
        accuracy = object.getDouble("accuracy");
        timestamp = object.getString("timestamp");
    }
}
