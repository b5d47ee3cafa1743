/*
 * Runnable that BootCompletedReceiver hands to the geofence manager's runWhenConnected. When run,
 * it logs through that receiver's logger and asks the manager to register all geofences again.
 */
package com.dortelor.sdk.receivers;

import android.content.Context;

import com.dortelor.sdk.Sdk;

final class BootGeofenceUpdater implements Runnable {
    final Context context;
    final BootCompletedReceiver receiver;

    BootGeofenceUpdater(BootCompletedReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void run() {
        receiver.getLogger().debug("Updating all geofences after boot");
        Sdk.getInstance(context).modules().movingState.geofenceManager.reregister();
    }
}
