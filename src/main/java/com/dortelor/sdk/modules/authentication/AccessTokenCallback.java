/*
 * Handles the HTTP answer to the access-token request, the second step of the flow that
 * Authenticator.authenticate starts through AuthorizationCodeCallback. On success it parses the
 * body into AuthTokenResponse, builds an AuthInfo, saves it through the authenticator's tokenStore
 * and then calls onSuccess. A transport failure, an HTTP error status or unparseable JSON is
 * logged and reported through onError on the wrapped callback.
 */
package com.dortelor.sdk.modules.authentication;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;

import com.dortelor.sdk.modules.api.response.AuthTokenResponse;
import com.dortelor.sdk.util.JsonDeserializer;

final class AccessTokenCallback implements okhttp3.Callback {

    final Authenticator authenticator;
    final Authenticator.AuthCallback callback;

    AccessTokenCallback(Authenticator authenticator, Authenticator.AuthCallback callback) {
        this.authenticator = authenticator;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.authenticator.logger.error(e, "error requesting access token");
        this.callback.onError("Could not request access token: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so this branch needs no explicit close.
            String json = response.body().string();
            try {
                AuthTokenResponse authTokenResponse = JsonDeserializer.fromJson(json, AuthTokenResponse.class);
                this.authenticator.logger.info("successfully requested access token for user "
                        + authTokenResponse.userId);

                AuthInfo authInfo = new AuthInfo();
                // The stored user ID is the API's users/ URL plus the ID returned by the server.
                // AuthInfoStore.load later strips any "oem/" from it.
                authInfo.userId = System.getProperty("dortelor.api.url", "https://api.sdk-vendor.example/") + "users/" + authTokenResponse.userId;
                authInfo.accessToken = authTokenResponse.token;
                authInfo.refreshToken = authTokenResponse.refreshToken;
                authInfo.expiresAt = authTokenResponse.expiresAt;
                // Tokens are saved before onSuccess is called, so the caller's success handler can
                // load them from the store.
                this.authenticator.tokenStore.save(authInfo);
                this.callback.onSuccess();
            } catch (JSONException e) {
                this.authenticator.logger.error(e, "Couldn't deserialize AuthTokenResponse JSON");
                this.callback.onError("Deserialization error");
            }
        } else {
            this.authenticator.logger.error("error requesting access token: " + response.code() + " " + response.message());
            this.callback.onError("Could not request access token: " + response.code() + " " + response.message());
            // The error body is never read here, so it is closed explicitly to release the
            // connection.
            response.body().close();
        }

    }
}
