/*
 * Serializes a push token as a notification_credentials object that nests type, which defaults to
 * android, and device_token.
 */
package com.dortelor.sdk.modules.api.request;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushTokenRequest implements JsonSerializable {
    public String type = "android";
    public String deviceToken;

    @Override
    public final String toJson() throws JSONException {
        JSONObject credentialsObj = new JSONObject();
        credentialsObj.put("type", type);
        // JSONObject.put with a null value removes the key, so an unset deviceToken leaves
        // device_token out of the nested object.
        credentialsObj.put("device_token", deviceToken);

        JSONObject obj = new JSONObject();
        obj.put("notification_credentials", credentialsObj);
        return obj.toString();
    }
}
