/*
 * Runs one refresh attempt. It loads AuthInfo from AuthInfoStore and sends a refresh_token grant
 * through AuthApiClient. On success it writes the new tokens back and clears both the expired and
 * the failed flags. A non-2xx response, an I/O error or a malformed body all fall through to one
 * failure path. That path schedules the next attempt through AlarmScheduler and carries the
 * incremented retry count in the intent extra.
 */
package com.dortelor.sdk.modules.authentication;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.modules.api.AuthApiClient;
import com.dortelor.sdk.modules.api.response.AuthTokenResponse;
import com.dortelor.sdk.modules.api.response.TokenRequest;
import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.housekeeping.AlarmScheduler;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.JsonDeserializer;
import com.dortelor.sdk.util.Optional;

import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Exchanges the stored refresh token for new tokens. A failed attempt marks the token expired, so
 * authorized requests are blocked, and is retried by RefreshTokenService after 1, 2 and 4 minutes.
 * When the last retry fails too, the refresh is marked failed, which disables API access.
 */
public final class TokenRefresher {
    /**
     * Retries allowed after the first attempt. With retryCount running from 0 to 3, at most four
     * requests are sent before giving up.
     */
    private static final int MAX_RETRIES = 3;

    private final Context context;
    private final Logger logger;
    private final AuthInfoStore tokenStore;
    private final AuthApiClient apiClient;
    private final AlarmScheduler alarmScheduler;

    TokenRefresher(Context context, Logger logger, AuthInfoStore tokenStore,
                   AuthApiClient apiClient, AlarmScheduler alarmScheduler) {
        this.context = context;
        this.logger = logger;
        this.tokenStore = tokenStore;
        this.apiClient = apiClient;
        this.alarmScheduler = alarmScheduler;
    }

    /**
     * Runs the request on the calling thread.
     *
     * @param retryCount how many attempts failed before this one
     */
    public final void refresh(int retryCount) {
        // Without stored auth info nothing is sent, no flag changes and no retry is scheduled, so
        // the retry chain ends here.
        Optional<AuthInfo> authInfo = tokenStore.load();
        if (authInfo.isAbsent()) {
            logger.warn("No auth info stored, cannot refresh the token");
            return;
        }
        logger.info("Refreshing token, retry %d", retryCount);

        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.grantType = "refresh_token";
        tokenRequest.tokenType = "self";
        tokenRequest.refreshToken = authInfo.get().refreshToken;
        try {
            Response response = apiClient.requestToken(tokenRequest);
            if (response.isSuccessful()) {
                AuthTokenResponse tokens =
                        JsonDeserializer.fromJson(response.body().string(), AuthTokenResponse.class);
                // Updates the loaded object in place. The three token fields come from the
                // response, userId stays as stored, and the object is saved before the flags are
                // cleared.
                AuthInfo info = authInfo.get();
                info.accessToken = tokens.token;
                info.refreshToken = tokens.refreshToken;
                info.expiresAt = tokens.expiresAt;
                tokenStore.save(info);
                tokenStore.setTokenExpired(false);
                tokenStore.setTokenRefreshFailed(false);
                logger.info("Token refreshed");
                return;
            }
            logger.warn("Error refreshing token: %d", response.code());
            // Closes the unread body to release the connection. The success path consumes its body
            // through string() instead.
            response.body().close();
        } catch (IOException e) {
            logger.warn(e, "Error refreshing token");
        } catch (JSONException e) {
            logger.error(e, "Couldn't deserialize AuthTokenResponse JSON");
        }

        // Every failure path ends here, including HTTP errors, IOException and JSONException.
        tokenStore.setTokenExpired(true);
        if (retryCount < MAX_RETRIES) {
            Intent intent = new Intent(context, RefreshTokenService.class)
                    .putExtra("com.dortelor.EXTRA_RETRY_COUNT", retryCount + 1);
            // FLAG_UPDATE_CURRENT puts the new retry count into an alarm that is still pending.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The delay doubles per retry. For example, retryCount 2 gives 1L << 2 = 4, and
            // TimeUnit.MINUTES.toMillis(4) is 240000 ms.
            alarmScheduler.schedule(new AlarmRequest(pendingIntent,
                    TimeUnit.MINUTES.toMillis(1L << retryCount), true));
        } else {
            // retryCount + 1 also counts this attempt, so giving up at retryCount 3 reports 4
            // failures.
            logger.error("Token refresh failed %d times, giving up", retryCount + 1);
            tokenStore.setTokenRefreshFailed(true);
        }
    }
}
