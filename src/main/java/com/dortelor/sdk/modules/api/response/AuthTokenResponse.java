/*
 * Reads a token reply holding a user id, an access token, a refresh token and an expiry, all kept
 * as strings.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.util.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTokenResponse implements JsonParsable {

    public String userId;
    public String token;
    public String refreshToken;
    public String expiresAt;

    @Override
    public String toString() {
        return "AuthTokenResponse{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresAt='" + expiresAt + '\'' +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getString throws JSONException when a key is missing, so a partial reply fails the
        // parse, possibly after the earlier fields were already assigned.
        userId = object.getString("user_id");
        token = object.getString("token");
        refreshToken = object.getString("refresh_token");
        expiresAt = object.getString("expires_at");
    }
}
