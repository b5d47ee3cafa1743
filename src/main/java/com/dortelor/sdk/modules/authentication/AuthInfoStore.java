/*
 * Persists authentication state in the private SharedPreferences file "auth". AuthInfo is kept as
 * JSON under "info", and two flags, "tokenrefreshfailed" and "tokenexpired", default to false when
 * unset. load returns absent when nothing is stored or the JSON cannot be parsed. It also rewrites
 * a stored user ID that contains "oem/".
 */
package com.dortelor.sdk.modules.authentication;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.Optional;

import org.json.JSONException;

public final class AuthInfoStore {

    private final Context context;
    private final Logger logger;

    public AuthInfoStore(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Example: a stored userId of "B/oem/users/42" loads as "B/users/42"; replace removes every
     * occurrence of "oem/".
     */
    public final Optional<AuthInfo> load() {
        SharedPreferences prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        String json = prefs.getString("info", null);
        Optional<AuthInfo> authInfo;
        if (json == null) {
            authInfo = Optional.absent();
        } else {
            try {
                AuthInfo ai = JsonDeserializer.fromJson(json, AuthInfo.class);
                if (ai.userId.contains("oem/")) {
                    logger.debug("Invalid user ID found in AuthInfo, correcting it.");
                    ai.userId = ai.userId.replace("oem/", "");
                    // The corrected value is written back so that later loads skip the correction.
                    save(ai);
                }
                authInfo = Optional.of(ai);
            } catch (JSONException e) {
                logger.error(e, "Couldn't deserialize JSON");
                authInfo = Optional.absent();
            }
        }
        return authInfo;
    }

    public final void save(AuthInfo authInfo) {
        SharedPreferences prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        try {
            // If serialization fails the error is logged and the previously stored "info" value is
            // left in place.
            String json = authInfo.toJson();
            prefs.edit()
                    .putString("info", json)
                    .apply();
        } catch (JSONException e) {
            logger.error(e, "Couldn't serialize authInfo: " + authInfo);
        }
    }

    public final boolean isTokenRefreshFailed() {
        return context.getSharedPreferences("auth", Context.MODE_PRIVATE)
                .getBoolean("tokenrefreshfailed", false);
    }

    public final void setTokenRefreshFailed(boolean failed) {
        context.getSharedPreferences("auth", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("tokenrefreshfailed", failed)
                .apply();
    }

    public final boolean isTokenExpired() {
        return context.getSharedPreferences("auth", Context.MODE_PRIVATE)
                .getBoolean("tokenexpired", false);
    }

    public final void setTokenExpired(boolean expired) {
        context.getSharedPreferences("auth", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("tokenexpired", expired)
                .apply();
    }
}
