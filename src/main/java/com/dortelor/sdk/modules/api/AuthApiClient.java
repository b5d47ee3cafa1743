/*
 * Sends the sign-in calls. A token request is posted as JSON to auth/token, either queued with a
 * callback or run on the calling thread, and a username and password request is posted to
 * auth/local. Each request is built by the shared request factory and sent through the shared HTTP
 * client inherited from the base client.
 */
package com.dortelor.sdk.modules.api;

import android.content.Context;

import com.dortelor.sdk.modules.api.request.HttpRequestFactory;
import com.dortelor.sdk.modules.api.request.UsernamePasswordRequest;
import com.dortelor.sdk.modules.api.response.TokenRequest;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;

public final class AuthApiClient extends BaseApiClient {

    AuthApiClient(Context context,
                         OkHttpClient httpClient,
                         HttpRequestFactory requestFactory,
                         AuthInfoStore authManager) {
        super(context, httpClient, requestFactory, authManager);
    }

    public final void requestTokenAsync(TokenRequest tokenRequest, Callback callback) {
        Request request = requestFactory.postJson("auth/token", tokenRequest, false);
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Blocks the calling thread until the response arrives. The caller owns the returned Response
     * and must close it, and network or interceptor failures surface as IOException.
     */
    public final Response requestToken(TokenRequest tokenRequest) throws IOException {
        Request request = requestFactory.postJson("auth/token", tokenRequest, false);
        return httpClient.newCall(request).execute();
    }

    public final void requestLocalAuthAsync(UsernamePasswordRequest body, Callback callback) {
        Request request = requestFactory.postJson("auth/local", body, false);
        httpClient.newCall(request).enqueue(callback);
    }
}
