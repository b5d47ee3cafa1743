/*
 * Serializes token-grant parameters into a flat JSON object.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRequest implements JsonSerializable {

    public String grantType;
    public String tokenType;
    public String code;
    public String refreshToken;

    @Override
    public final String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // put with a null value removes the key, so only the fields that are set are sent; with
        // refreshToken null, for example, the body has no refresh_token key.
        object.put("grant_type", grantType);
        object.put("token_type", tokenType);
        object.put("code", code);
        object.put("refresh_token", refreshToken);
        return object.toString();
    }
}
