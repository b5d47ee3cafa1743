/*
 * Broadcast receiver targeted by the geofencing PendingIntent. It wraps each intent in a
 * GeofenceEventTask, which the geofence manager runs at once if connected and otherwise queues
 * until it connects.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.BaseSdkReceiver;

public class GeofenceEventReceiver extends BaseSdkReceiver {

    public GeofenceEventReceiver() {
        super("GeofenceEventReceiver");
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        Sdk.getInstance(context).modules().movingState.geofenceManager
                .runWhenConnected(new GeofenceEventTask(this, intent, context));
    }
}
