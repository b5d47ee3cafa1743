/*
 * Relays authentication results to Sdk. Success logs the event and continues start-up through
 * authenticatedInit. Failure reports the reason to the listener, when there is one, and then logs
 * it as an error.
 */
package com.dortelor.sdk;

import com.dortelor.sdk.modules.authentication.Authenticator;

final class AuthenticatorCallback implements Authenticator.AuthCallback {
    final Sdk sdk;

    AuthenticatorCallback(Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onSuccess() {
        sdk.mLogger.info("auth successful");
        sdk.authenticatedInit();
    }

    @Override
    public final void onError(String reason) {
        // The SDK listener is optional. Without one, the failure is only logged.
        if (sdk.mListener != null) {
            sdk.mListener.onAuthenticationFailed(reason);
        }
        sdk.mLogger.error("error authenticating: " + reason);
    }
}
