/*
 * Parses a JSON object body into a list of TimelineEntry objects, handing each array element to
 * JsonDeserializer. If the body isn't a JSON object, the JSONObject constructor throws
 * JSONException before entries is touched, so the previous list stays.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.JsonParsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The timeline of a date range: its entries, in the order the API sends them.
 */
public class TimelineData implements JsonParsable {

    /**
     * Public and mutable. Each fromJson call replaces it with a new list instead of appending to
     * it.
     */
    public List<TimelineEntry> entries;

    @Override
    public String toString() {
        return "TimelineData{" +
                "entries=" + entries +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // entries is never null after a parse, even when "entries" is absent.
        entries = new ArrayList<>();

        JSONArray array = object.optJSONArray("entries");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is read as text and parsed on its own into a TimelineEntry.
                String entryString = array.getString(i);
                if (entryString != null) {
                    TimelineEntry entry = JsonDeserializer.fromJson(entryString, TimelineEntry.class);
                    entries.add(entry);
                }
            }
        }
    }
}
