/*
 * Parses the SDK configuration reply: three string settings and a nested compatibility block.
 */
package com.dortelor.sdk.modules.api.response;

import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfiguration implements JsonParsable {

    public String killswitch;
    public String logging;
    public String flavor;
    public CompatibilityResponse compatibility;

    @Override
    public String toString() {
        return "SdkConfiguration{" +
                "killswitch='" + killswitch + '\'' +
                ", logging='" + logging + '\'' +
                ", flavor='" + flavor + '\'' +
                ", compatibility=" + compatibility +
                '}';
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // All four keys are required; getString throws JSONException on the first missing one,
        // after the earlier fields are already assigned.
        killswitch = object.getString("killswitch");
        logging = object.getString("logging");
        flavor = object.getString("flavor");

        // compatibility is read with getString and passed as text to JsonDeserializer to build a
        // CompatibilityResponse.
        compatibility = JsonDeserializer.fromJson(object.getString("compatibility"), CompatibilityResponse.class);
    }
}
