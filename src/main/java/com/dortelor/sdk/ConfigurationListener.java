/*
 * Reacts to the result of a configuration update by starting the SDK and sending the local
 * authenticated broadcast. Both outcomes do the same two steps: success starts the SDK first, and
 * failure broadcasts first.
 */
package com.dortelor.sdk;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.modules.configuration.ConfigurationUpdater;

final class ConfigurationListener implements ConfigurationUpdater.UpdateListener {
    final Sdk sdk;

    ConfigurationListener(Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onUpdated() {
        sdk.attemptSdkStart();
        LocalBroadcastManager.getInstance(sdk.mContext)
                .sendBroadcast(new Intent(UserApi.ACTION_USER_AUTHENTICATED));
    }

    @Override
    public final void onFailed() {
        LocalBroadcastManager.getInstance(sdk.mContext)
                .sendBroadcast(new Intent(UserApi.ACTION_USER_AUTHENTICATED));
        sdk.attemptSdkStart();
    }
}
