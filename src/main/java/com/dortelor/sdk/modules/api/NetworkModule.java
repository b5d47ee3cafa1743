/*
 * Builds one OkHttp client with 60-second timeouts and redirect following turned off, then hands
 * it, with one shared request factory, to the four API clients exposed as public fields. Every
 * call from those clients first passes through the application interceptors in the order added:
 * roaming check, token expiry check, then bandwidth accounting. Each network exchange then passes
 * through the killswitch and 401 interceptors. Two interceptors start RefreshTokenService, and the
 * killswitch interceptor posts a KillswitchEvent on the shared event bus so that other modules can
 * react.
 */
package com.dortelor.sdk.modules.api;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.api.request.HttpRequestFactory;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.authentication.RefreshTokenService;
import com.dortelor.sdk.modules.deviceinfo.DeviceInfoProvider;
import com.dortelor.sdk.modules.housekeeping.BandwidthQuota;
import com.dortelor.sdk.modules.housekeeping.EventBusWrapper;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.LoggerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Responsible for making network calls to the backend API. Sets up the shared HTTP client
 * with its interceptors and the API clients built on top of it.
 */
public final class NetworkModule extends SdkModule {

    public final AuthApiClient authClient;
    public final TimelineClient timelineClient;
    public final DeviceClient deviceClient;
    public final PayloadUploader payloadClient;

    private final Context context;
    private final LoggerFactory loggerFactory;
    private final AuthInfoStore authManager;
    private final BandwidthQuota bandwidthQuota;

    public NetworkModule(Context context,
                         LoggerFactory loggerFactory, AuthInfoStore authManager,
                         BandwidthQuota bandwidthQuota,
                         DeviceInfoProvider deviceInfoProvider) {
        this.authManager = authManager;
        this.loggerFactory = loggerFactory;
        this.bandwidthQuota = bandwidthQuota;

        // Redirects are not followed, so a 3xx response reaches the interceptors and callers as
        // is. The killswitch check relies on seeing that redirect rather than its target.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .followRedirects(false)
                .addInterceptor(new RoamingInterceptor())
                .addInterceptor(new AuthTokenInterceptor())
                .addInterceptor(new BandwidthQuotaInterceptor())
                .addNetworkInterceptor(new KillswitchInterceptor())
                .addNetworkInterceptor(new TokenExpiryInterceptor())
                .build();


        // All four clients share this factory and this client, so they share one connection pool
        // and the same interceptor chain.
        HttpRequestFactory httpRequestFactory = new HttpRequestFactory(authManager);
        this.authClient = new AuthApiClient(context, okHttpClient, httpRequestFactory, authManager);
        this.timelineClient = new TimelineClient(context, okHttpClient, httpRequestFactory, authManager);
        this.deviceClient = new DeviceClient(
                context, okHttpClient,
                httpRequestFactory, authManager,
                deviceInfoProvider);
        this.payloadClient = new PayloadUploader(context, okHttpClient, httpRequestFactory, authManager);
        this.context = context;
    }

    @Override
    public final boolean isCritical() {
        return true;
    }

    @Override
    public final List<String> getPermissions() {
        return Collections.singletonList(Manifest.permission.INTERNET);
    }

    /**
     * Interceptor added to the okhttp client that is responsible for
     * tracking the size of each payload request.
     */
    private final class BandwidthQuotaInterceptor implements Interceptor {

        private final Logger log;

        private BandwidthQuotaInterceptor() {
            this.log = loggerFactory.createLogger("BandwidthQuotaInterceptor");
        }

        @Override
        public final Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Recording happens only after the call completes, so a request that throws, including
            // one blocked by the earlier roaming or token checks, never counts against the quota.
            Response response = chain.proceed(request);

            String path = request.url().toString();
            if (path.contains("data/payloads")) {
                // The size comes from the server's _rs response header, not from the request body,
                // which has no known length for payload uploads.
                String rSHeader = response.header("_rs", null);

                if (rSHeader != null) {
                    try {
                        // For example, a header value of 2048 records 2048 against the quota,
                        // while a value such as 2.5 or abc lands in the catch and is only logged.
                        long requestSize = Long.valueOf(rSHeader);
                        bandwidthQuota.recordUsage(requestSize);
                    } catch (NumberFormatException e) {
                        log.warn(e, "Couldn't parse request size header: %s", rSHeader);
                    }
                } else {
                    log.warn("Response of request to /data/payloads did not contain _rs header");
                }
            }

            return response;
        }
    }

    /**
     * Interceptor added to the okhttp client that is responsible for
     * preventing requests from executing when the device is roaming.
     */
    private final class RoamingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Blocking the request if roaming
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            // No active network counts as not roaming, so the request goes on and fails later in
            // the connection attempt instead.
            boolean isRoaming = activeNetwork != null && activeNetwork.isRoaming();
            if (isRoaming) {
                // Thrown before proceeding, this IOException reaches an enqueued call's onFailure
                // or an execute caller, and nothing is sent.
                throw new IOException("Device is roaming, Wi-Fi is not connected: blocking request");
            }

            return chain.proceed(chain.request());
        }
    }

    /**
     * Interceptor added to the okhttp client that is responsible for
     * checking if the auth token has expired.
     */
    private final class AuthTokenInterceptor implements Interceptor {

        @Override
        public final Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Only requests carrying an Authorization header are checked, so requests built
            // without auth info skip the expiry test.
            if (request.header("Authorization") != null) {
                // This is a request that requires auth token.
                // Let's check if the token is expired, and if so,
                // throw an exception to prevent the request from executing.
                if (authManager.isTokenExpired()) {
                    // The refresh runs in a separate service and the blocked request is not
                    // retried, so callers must resend it once a new token is stored.
                    Intent intent = new Intent(context, RefreshTokenService.class);
                    context.startService(intent);
                    throw new IOException("Token is expired: blocking request");
                }
            }

            return chain.proceed(request);
        }
    }

    /**
     * Interceptor that handles 401 responses to trigger a token refresh.
     */
    private final class TokenExpiryInterceptor implements Interceptor {
        @Override
        public final Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Response response = chain.proceed(request);
            // As a network interceptor it sees the server's status for each exchange. The 401
            // response is still returned to the caller unchanged.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Logger log = loggerFactory.createLogger("TokenExpiryInterceptor");
                log.warn("401 received, assuming token expiry");

                // Unlike AuthTokenInterceptor, this starts the refresh after the request has
                // already been sent and does not throw.
                Intent intent = new Intent(context, RefreshTokenService.class);
                context.startService(intent);
            }

            return response;
        }
    }

    /**
     * Interceptor that posts a killswitch event when a response redirects to a killswitch location.
     */
    private final class KillswitchInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Response response = chain.proceed(request);
            if (response.isRedirect()) {
                // Reads Location and falls back to location when it is missing.
                String redirectUrl = response.header("Location", response.header("location", null));
                // The match ignores case, so a redirect to any URL containing KillSwitch or
                // KILLSWITCH also triggers the event.
                if (redirectUrl != null && redirectUrl.toLowerCase().contains("killswitch")) {
                    Logger log = loggerFactory.createLogger("KillswitchInterceptor");
                    log.warn("Killswitch redirect received");

                    // The redirect response is still handed back to the caller, and reacting to
                    // the killswitch is left to event bus subscribers.
                    EventBusWrapper.getInstance().post(new KillswitchEvent());
                }
            }

            return response;
        }
    }
}
