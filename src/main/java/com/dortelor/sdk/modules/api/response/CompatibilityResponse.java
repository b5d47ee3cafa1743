/*
 * Holds the SDK mode and a list of compatibility issues, parsed from API JSON and serializable
 * again. fromJson hands each issue element to JsonDeserializer as a string, while toJson turns
 * each issue's own JSON into a nested object.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.SdkMode;
import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.JsonParsable;
import com.dortelor.sdk.util.JsonSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompatibilityResponse implements JsonParsable, JsonSerializable {
    public SdkMode mode;
    public List<CompatibilityIssue> issues;
    @Override
    public String toString() {
        return "Compatibility{" +
                "mode=" + mode +
                ", issues=" + issues +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        mode = SdkMode.fromApiString(object.getString("mode"));
        // After fromJson, issues is a fresh non-null list that is empty when the key is missing,
        // which toJson relies on when it iterates.
        issues = new ArrayList<>();

        JSONArray array = object.optJSONArray("issues");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String issueString = array.getString(i);
                if (issueString != null) {
                    CompatibilityIssue issue = JsonDeserializer.fromJson(issueString, CompatibilityIssue.class);
                    issues.add(issue);
                }
            }
        }
    }

    @Override
    public String toJson() throws JSONException {
        JSONArray issuesArray = new JSONArray();
        for (CompatibilityIssue issue : this.issues) {
            // Each issue's JSON text is parsed back into a JSONObject so the array holds nested
            // objects rather than quoted strings.
            issuesArray.put(new JSONObject(issue.toJson()));
        }
        JSONObject json = new JSONObject();
        json.put("mode", mode.name());
        json.put("issues", issuesArray);

        return json.toString();
    }
}
