/*
 * Handles the app-upgrade broadcast by writing a single info log line; it starts no module and
 * changes no state.
 */
package com.dortelor.sdk.receivers;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.modules.housekeeping.BaseSdkReceiver;

public class UpgradeBroadcastReceiver extends BaseSdkReceiver {
    public UpgradeBroadcastReceiver() {
        super("UpgradeBroadcastReceiver");
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        getLogger().info("App upgraded");
    }
}
