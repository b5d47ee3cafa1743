/*
 * Handles the answer to the first authentication request. On success it parses an authorization
 * code and chains a TokenRequest whose result goes to a new AccessTokenCallback with the same
 * authenticator and callback. As a result, onSuccess fires only after the token is stored. An HTTP
 * error status is reported both to the callback and as a local broadcast; a transport failure or
 * bad JSON goes to the callback only.
 */
package com.dortelor.sdk.modules.authentication;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;

import com.dortelor.sdk.modules.api.response.AuthorizationCodeResponse;
import com.dortelor.sdk.modules.api.response.TokenRequest;
import com.dortelor.sdk.util.JsonDeserializer;

final class AuthorizationCodeCallback implements okhttp3.Callback {

    final Authenticator authenticator;
    final Authenticator.AuthCallback callback;

    AuthorizationCodeCallback(Authenticator authenticator, Authenticator.AuthCallback callback) {
        this.authenticator = authenticator;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.authenticator.logger.error(e, "Error obtaining authorization code");
        this.callback.onError("Error obtaining authorization code: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() consumes and closes the body.
            String json = response.body().string();
            AuthorizationCodeResponse authCodeResponse;
            try {
                authCodeResponse = JsonDeserializer.fromJson(json, AuthorizationCodeResponse.class);
                this.authenticator.logger.info("Obtained authorization code");

                // Authorization code obtained, get access token
                this.authenticator.logger.info("Requesting access token");

                TokenRequest tokenRequest = new TokenRequest();
                // The grant type and token type are fixed values; only the code comes from the
                // response.
                tokenRequest.grantType = "code";
                tokenRequest.tokenType = "self";
                tokenRequest.code = authCodeResponse.authorizationCode;

                // No callback method is called here on success; AccessTokenCallback reports the
                // final result.
                this.authenticator.apiClient.requestTokenAsync(
                        tokenRequest,
                        new AccessTokenCallback(this.authenticator, this.callback));
            } catch (JSONException e) {
                this.authenticator.logger.error(e, "Couldn't deserialize AuthorizationCodeResponse JSON");
                callback.onError("Deserialization error");
            }
        } else {
            // Besides the callback, response.code() is broadcast locally under
            // EXTRA_USER_AUTH_ERROR_CODE, so other components in the app process can react.
            authenticator.logger.debug("Error obtaining authorization code: %d %s",
                    response.code(),
                    response.message());
            // The callback is told before the broadcast is sent and the body closed.
            callback.onError("Error obtaining authorization code: " + response.message());

            Intent intent = new Intent("com.dortelor.sdk.ACTION_USER_AUTHENTICATION_ERROR");
            intent.putExtra("com.dortelor.sdk.EXTRA_USER_AUTH_ERROR_CODE", response.code());
            // LocalBroadcastManager delivers only to receivers registered in this app process.
            LocalBroadcastManager.getInstance(this.authenticator.context).sendBroadcast(intent);
            // The unread error body is closed to release the connection.
            response.body().close();
        }
    }
}
