/*
 * Sends payload uploads synchronously to data/payloads, either a file on disk through GzipFileBody
 * or an in-memory thrift payload through ThriftPayloadBody. Both go through buildRequest, which
 * sets the URL and, when auth info is stored, a bearer token header.
 */
package com.dortelor.sdk.modules.api;

import android.content.Context;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.modules.api.request.HttpRequestFactory;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.util.Optional;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

/**
 * Wrapper client for requests to the /data/payloads endpoint.
 */
public final class PayloadUploader extends BaseApiClient {

    PayloadUploader(Context context, OkHttpClient httpClient, HttpRequestFactory requestFactory, AuthInfoStore authManager) {
        super(context, httpClient, requestFactory, authManager);
    }

    /**
     * Runs on the calling thread, so it must not be called from Android's main thread, and the
     * caller must close the returned Response.
     */
    public final Response uploadFile(File zippedPayloadFile) throws IOException {
        Request request = buildRequest()
                .post(new GzipFileBody(this, zippedPayloadFile))
                .build();

        return httpClient.newCall(request).execute();
    }

    public final Response uploadPayload(Payload payload) throws IOException {
        Request request = buildRequest()
                .post(new ThriftPayloadBody(this, payload))
                .build();

        return httpClient.newCall(request).execute();
    }

    private Request.Builder buildRequest() {
        // The base comes from the dortelor.api.url system property or the built-in default and
        // must end in a slash, since data/payloads is appended directly.
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("dortelor.api.url", "https://api.service.example/") + "data/payloads");

        // Add an authorization header if we have an auth token
        Optional<AuthInfo> authInfo = authManager.load();
        // Without stored auth the request goes out with no Authorization header, which also makes
        // AuthTokenInterceptor skip its expiry check.
        if (authInfo.isPresent()) {
            request.header("Authorization", "Bearer " + authInfo.get().accessToken);
        }

        return request;
    }
}
