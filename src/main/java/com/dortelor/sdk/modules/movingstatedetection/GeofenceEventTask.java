/*
 * Decodes a geofencing intent and turns it into an event-bus post. An undecodable intent is logged
 * and dropped. An error event schedules an ErrorRecoveryTask through runWhenConnected so the
 * stored geofence is registered again, and an event without triggering geofences is only logged.
 * Otherwise a GeofenceTransition is posted carrying the first triggering geofence's request ID,
 * the raw transition code and the triggering location.
 */
package com.dortelor.sdk.modules.movingstatedetection;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.EventBusWrapper;

final class GeofenceEventTask implements Runnable {

    final GeofenceEventReceiver receiver;
    final Intent intent;
    final Context context;


    GeofenceEventTask(GeofenceEventReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null) {
            receiver.getLogger().debug("Received invalid intent");
            return;
        }
        if (event.hasError()) {
            receiver.getLogger().error("Geofence event contains an error: " + event.getErrorCode());
            // Recovery also goes through runWhenConnected, so it is deferred rather than dropped
            // if the client is not connected at this point.
            Sdk.getInstance(context).modules().movingState.geofenceManager
                    .runWhenConnected(new ErrorRecoveryTask(this));

        } else if (event.getTriggeringGeofences() == null || event.getTriggeringGeofences().isEmpty()) {
            receiver.getLogger().debug("No triggering geofences in event");
        } else {
            // Only the first triggering geofence is reported; any others in the same event are
            // ignored.
            Geofence geofence = event.getTriggeringGeofences().get(0);
            String transition;
            // The readable name is used only for the log line. The posted event carries the raw
            // transition constant, so an unrecognized code is still posted while unknown is
            // logged.
            switch (event.getGeofenceTransition()) {
                case Geofence.GEOFENCE_TRANSITION_ENTER:
                    transition = "enter";
                    break;
                case Geofence.GEOFENCE_TRANSITION_EXIT:
                    transition = "exit";
                    break;
                case Geofence.GEOFENCE_TRANSITION_DWELL:
                    transition = "dwell";
                    break;
                default:
                    transition = "unknown";
                    break;
            }

            receiver.getLogger().debug("Transition: %s %s", transition, geofence.getRequestId());
            EventBusWrapper.getInstance().post(
                    new GeofenceTransition(event.getGeofenceTransition(), geofence.getRequestId(), event.getTriggeringLocation()));
        }
    }
}
