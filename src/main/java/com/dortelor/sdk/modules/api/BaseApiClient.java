/*
 * Holds the context, HTTP client, request factory and auth store that every API client in this
 * package shares. The package-private constructor means only classes in this package can create
 * these clients.
 */
package com.dortelor.sdk.modules.api;

import android.content.Context;

import com.dortelor.sdk.modules.api.request.HttpRequestFactory;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;

import okhttp3.OkHttpClient;

public class BaseApiClient {

    protected final Context context;
    protected final OkHttpClient httpClient;
    protected final HttpRequestFactory requestFactory;
    protected final AuthInfoStore authManager;

    BaseApiClient(Context context,
                         OkHttpClient httpClient,
                         HttpRequestFactory requestFactory,
                         AuthInfoStore authManager) {
        this.context = context;
        this.httpClient = httpClient;
        this.requestFactory = requestFactory;
        this.authManager = authManager;
    }
}
