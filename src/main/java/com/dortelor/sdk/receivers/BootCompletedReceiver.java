/*
 * Reacts to the boot broadcast by waiting until the geofence manager reports a connection. It then
 * passes the re-registration work to a BootGeofenceUpdater built with this receiver and the
 * context.
 */
package com.dortelor.sdk.receivers;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.BaseSdkReceiver;

public class BootCompletedReceiver extends BaseSdkReceiver {

    public BootCompletedReceiver() {
        super("BootCompletedReceiver");
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        getLogger().info("Boot event caught");
        Sdk sdk = Sdk.getInstance(context);
        sdk.modules().movingState.geofenceManager.runWhenConnected(new BootGeofenceUpdater(this, context));
    }
}
