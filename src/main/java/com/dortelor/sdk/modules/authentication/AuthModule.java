/*
 * Assembles the authentication module, which the SDK marks as critical and which requires the
 * INTERNET permission. One AuthInfoStore is shared between an Authenticator and a TokenRefresher,
 * each with its own logger, so tokens saved by one are seen by the other. The API clients and
 * alarm scheduler are passed in rather than built here.
 */
package com.dortelor.sdk.modules.authentication;

import android.Manifest;
import android.content.Context;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.api.AuthApiClient;
import com.dortelor.sdk.modules.api.DeviceClient;
import com.dortelor.sdk.modules.config.SdkConfigHolder;
import com.dortelor.sdk.modules.housekeeping.AlarmScheduler;
import com.dortelor.sdk.modules.logging.LoggerFactory;

import java.util.Collections;
import java.util.List;

public final class AuthModule extends SdkModule {

    public final Authenticator authenticator;
    /**
     * RefreshTokenService reaches this instance through the Sdk singleton's
     * modules().authentication.
     */
    public final TokenRefresher tokenRefresher;
    public final AuthInfoStore tokenStore;

    public AuthModule(Context context, LoggerFactory loggerFactory,
                      AuthInfoStore authInfoStore, SdkConfigHolder sdkConfigHolder,
                      DeviceClient deviceClient, AuthApiClient authApiClient,
                      AlarmScheduler alarmScheduler) {
        this.tokenStore = authInfoStore;

        this.authenticator = new Authenticator(
                context,
                loggerFactory.createLogger("Authenticator"),
                tokenStore,
                sdkConfigHolder,
                authApiClient,
                deviceClient);

        this.tokenRefresher = new TokenRefresher(
                context,
                loggerFactory.createLogger("TokenRefresher"),
                tokenStore,
                authApiClient,
                alarmScheduler);
    }

    @Override
    public final List<String> getPermissions() {
        return Collections.singletonList(Manifest.permission.INTERNET);
    }

    @Override
    public final boolean isCritical() {
        // True: authentication must work for the SDK to operate.
        return true;
    }
}
