/*
 * A Runnable queued after an erroneous geofence event. When run, it asks the SDK's geofence
 * manager to register the stored geofence again.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import com.dortelor.sdk.Sdk;

final class ErrorRecoveryTask implements Runnable {

    final GeofenceEventTask task;

    ErrorRecoveryTask(GeofenceEventTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Sdk.getInstance(task.context).modules().movingState.geofenceManager.reregister();
    }
}
