/*
 * Parses a reply that carries a single authorization code.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.util.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationCodeResponse implements JsonParsable {
    public String authorizationCode;

    @Override
    public String toString() {
        return "AuthorizationCodeResponse{" +
                "authorizationCode='" + authorizationCode + '\'' +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getString throws JSONException when authorization_code is absent, leaving the field at
        // its previous value.
        authorizationCode = object.getString("authorization_code");
    }
}
