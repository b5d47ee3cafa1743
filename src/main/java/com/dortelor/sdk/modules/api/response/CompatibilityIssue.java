/*
 * One compatibility issue, read from API JSON and written back to JSON so that
 * CompatibilityResponse can nest it.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.SdkIssueType;
import com.dortelor.sdk.util.JsonParsable;
import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompatibilityIssue implements JsonParsable, JsonSerializable {
    public SdkIssueType type;
    public String description;

    @Override
    public String toString() {
        return "CompatibilityIssue{" +
                "type=" + type +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // type is required and mapped through SdkIssueType.fromApiString; description is optional
        // and null when absent.
        type = SdkIssueType.fromApiString(object.getString("type"));
        description = object.optString("description", null);
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // type must be set, as name() is called on it; a null description is dropped by put, and
        // fromJson reads that back as null.
        object.put("type", type.name());
        object.put("description", description);

        return object.toString();
    }
}
