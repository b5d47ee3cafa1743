/*
 * Holds app credentials and writes them as a flat JSON object under the keys auth_method, app_id
 * and secret.
 */
package com.dortelor.sdk.modules.api.request;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppAuthRequest implements JsonSerializable  {
    public String authMethod;
    public String appId;
    public String secret;

    @Override
    public final String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // putOpt skips a null value, so an unset field leaves its key out instead of sending JSON
        // null.
        object.putOpt("auth_method", authMethod);
        object.putOpt("app_id", appId);
        object.putOpt("secret", secret);
        return object.toString();
    }
}
