package com.dortelor.sdk.modules.configuration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dortelor.sdk.modules.api.response.CompatibilityResponse;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.Preferences;

import org.json.JSONException;

/**
 * Store for working with the latest known values for {@link CompatibilityResponse}.
 */
public final class CompatibilityStore {
    /**
     * Holds one JSON string under "compatibility". Each save overwrites the previous one.
     */
    private final Preferences preferences;
    private final Logger logger;

    CompatibilityStore(Logger logger, Context context) {
        this.logger = logger;
        preferences = new Preferences(context, "compatibility");
    }

    /**
     * @param compatibility the compatibility values to save
     */
    public final void save(@NonNull CompatibilityResponse compatibility) {
        logger.debug("Updating compatibility: " + compatibility.toString());
        try {
            String json = compatibility.toJson();
            preferences.putString("compatibility", json);
        } catch (JSONException e) {
            logger.error(e, "Couldn't serialize Compatibility: " + compatibility);
        }
    }

    /**
     * @return the latest known compatibility values, or null if there were no known compatibility
     *         values or an error during deserialization occurred.
     */
    @Nullable
    public final CompatibilityResponse load() {
        String json = preferences.getString("compatibility", null);
        // Nothing has been saved yet.
        if (json == null) {
            return null;
        }

        try {
            return JsonDeserializer.fromJson(json, CompatibilityResponse.class);
        } catch (JSONException e) {
            logger.error(e, "Couldn't deserialize Compatibility JSON: " + json);
            return null;
        }
    }
}
