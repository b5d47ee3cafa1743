/*
 * Builds OkHttp requests for the API: JSON POSTs, gzip-compressed Thrift POSTs and GETs with no
 * body. Each public method gets a builder from newRequest, which resolves the URL and can attach a
 * bearer token from the shared AuthInfoStore, then sets the method and body. The store is read
 * each time a request is built.
 */
package com.dortelor.sdk.modules.api.request;

import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.util.JsonSerializable;
import com.dortelor.sdk.util.Optional;

import okhttp3.Request;
import okhttp3.RequestBody;
import org.apache.thrift.TBase;

public final class HttpRequestFactory {

    private final AuthInfoStore authInfoStore;

    public HttpRequestFactory(AuthInfoStore authInfoStore) {
        this.authInfoStore = authInfoStore;
    }

    /**
     * Only this method lets the caller skip authentication; postThrift and get always ask for the
     * token.
     */
    public final Request postJson(String uri, JsonSerializable json, boolean authenticated) {
        JsonRequestBody requestBody = new JsonRequestBody(this, json);
        Request.Builder builder = newRequest(uri, authenticated);
        builder.post(requestBody);
        return builder.build();
    }

    public final Request postThrift(String uri, TBase data) {
        ThriftRequestBody requestBody = new ThriftRequestBody(this, data);
        Request.Builder builder = newRequest(uri, true);
        builder.post(requestBody);
        return builder.build();
    }

    public final Request get(String uri) {
        Request.Builder builder = newRequest(uri, true);
        builder.method("GET", (RequestBody) null);
        return builder.build();
    }

    // Relative paths are resolved against the API base URL.
    private Request.Builder newRequest(String uri, boolean authenticated) {
        // A uri not starting with "http" is appended to the base taken from system property
        // dortelor.api.url, or the default, with no separator added, so "sdk/config" becomes base
        // + "sdk/config"; a full URL passes through unchanged.
        String url = !uri.startsWith("http") ? System.getProperty("dortelor.api.url", "https://api.telemetry-vendor.example/") + uri : uri;
        Request.Builder builder = new Request.Builder().url(url);
        if (authenticated) {
            Optional<AuthInfo> authInfo = authInfoStore.load();
            // With no stored auth info the request is still built, just without an Authorization
            // header.
            if (authInfo.isPresent()) {
                builder.addHeader("Authorization", "Bearer " + authInfo.get().accessToken);
            }
        }
        return builder;
    }
}
