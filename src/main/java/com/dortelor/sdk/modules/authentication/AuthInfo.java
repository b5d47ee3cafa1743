/*
 * Holds the user ID and tokens and converts them to and from a flat JSON object. The snake_case
 * keys mirror the fields, so toJson output reads back through fromJson.
 */
package com.dortelor.sdk.modules.authentication;

import com.dortelor.sdk.util.JsonParsable;
import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored tokens of the authenticated user. userId is the user's full API URL, which the
 * clients extend with the resource paths.
 */
public class AuthInfo implements JsonParsable, JsonSerializable {

    public String userId;
    public String accessToken;
    public String refreshToken;
    public String expiresAt;

    @Override
    public String toString() {
        return "AuthInfo{" +
                "userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresAt='" + expiresAt + '\'' +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        // All four keys are required, so a loaded AuthInfo always has its user ID.
        JSONObject object = new JSONObject(json);
        // getString throws JSONException when a key is missing. The fields are assigned in order,
        // so a failure at a later key leaves the earlier fields already overwritten.
        userId = object.getString("user_id");
        accessToken = object.getString("access_token");
        refreshToken = object.getString("refresh_token");
        expiresAt = object.getString("expires_at");
    }

    @Override
    public final String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // JSONObject.put with a null value removes the key, so a field left null produces JSON
        // that fromJson then rejects.
        object.put("user_id", userId);
        object.put("access_token", accessToken);
        object.put("refresh_token", refreshToken);
        object.put("expires_at", expiresAt);
        return object.toString();
    }
}
