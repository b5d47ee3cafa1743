/*
 * Starts authentication from the credentials in the current SdkConfig. App credentials take
 * precedence: they are sent as an AppAuthRequest through DeviceClient.createUserAsync. Otherwise
 * username and password go through AuthApiClient.requestLocalAuthAsync. Both answers reach an
 * AuthorizationCodeCallback, which requests an access token that AccessTokenCallback then stores.
 * Those callbacks read the package-private tokenStore, context, logger and apiClient fields.
 */
package com.dortelor.sdk.modules.authentication;

import android.content.Context;

import com.dortelor.sdk.modules.api.AuthApiClient;
import com.dortelor.sdk.modules.api.DeviceClient;
import com.dortelor.sdk.modules.api.request.AppAuthRequest;
import com.dortelor.sdk.modules.api.request.UsernamePasswordRequest;
import com.dortelor.sdk.modules.config.SdkConfig;
import com.dortelor.sdk.modules.config.SdkConfigHolder;
import com.dortelor.sdk.modules.logging.Logger;

public final class Authenticator {

    /**
     * Callback interface for authentication events.
     */
    public interface AuthCallback {

        void onSuccess();

        void onError(String error);
    }

    /**
     * Package-private so that AuthorizationCodeCallback and AccessTokenCallback can read them.
     */
    final AuthInfoStore tokenStore;
    final Context context;
    final Logger logger;
    final AuthApiClient apiClient;
    private final SdkConfigHolder configProvider;
    private final DeviceClient deviceClient;

    Authenticator(Context context, Logger logger, AuthInfoStore tokenStore,
                  SdkConfigHolder configProvider, AuthApiClient apiClient,
                  DeviceClient deviceClient) {
        this.context = context;
        this.logger = logger;
        this.tokenStore = tokenStore;
        this.configProvider = configProvider;
        this.apiClient = apiClient;
        this.deviceClient = deviceClient;
    }

    /**
     * Performs an authentication with the configured app or user credentials. The authentication
     * takes place asynchronously: upon success the obtained auth tokens are stored, and the
     * result is reported to the callback.
     *
     * @param callback callback to handle authentication events.
     */
    public final void authenticate(AuthCallback callback) {
        logger.info("start authentication");
        AuthorizationCodeCallback authCodeCallback = new AuthorizationCodeCallback(this, callback);

        // If both credential kinds are set, the user credentials are ignored; getConfig is called
        // again for each read.
        if (this.configProvider.getConfig().getAppCredentials() != null) {
            final SdkConfig.AppCredentials creds = this.configProvider.getConfig().getAppCredentials();
            AppAuthRequest request = new AppAuthRequest();
            // App credentials always use the "token" auth method.
            request.authMethod = "token";
            request.appId = creds.appId;
            request.secret = creds.secret;
            this.deviceClient.createUserAsync(request, authCodeCallback);
        } else if (this.configProvider.getConfig().getUserCredentials() != null) {
            final SdkConfig.UserCredentials creds = configProvider.getConfig().getUserCredentials();
            UsernamePasswordRequest request = new UsernamePasswordRequest();
            request.username = creds.username;
            request.password = creds.password;
            this.apiClient.requestLocalAuthAsync(request, authCodeCallback);
        } else {
            logger.error("No credentials were supplied to SdkConfig, cannot authenticate");
            // With no credentials the error reaches the callback at once on the calling thread,
            // whereas the other paths report later from HTTP callbacks.
            callback.onError("No credentials were supplied to SdkConfig, cannot authenticate");
        }
    }
}
