/*
 * Carries login credentials as a flat JSON object with username and password keys.
 */
package com.dortelor.sdk.modules.api.request;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UsernamePasswordRequest implements JsonSerializable {
    public String username;
    public String password;

    @Override
    public final String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // putOpt leaves out a null field rather than writing JSON null.
        object.putOpt("username", username);
        object.putOpt("password", password);
        return object.toString();
    }
}
