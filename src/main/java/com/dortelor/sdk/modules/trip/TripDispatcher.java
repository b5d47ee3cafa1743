/*
 * Routes trip events from the broadcaster to the trip manager, and sends locations and motion
 * activity on to the detection submitter while a trip is ongoing. startDetection subscribes this
 * dispatcher to the broadcaster and stopDetection unsubscribes it, so no events arrive outside
 * that window. Each trip lifecycle callback maps to one manager call: a stop starts a provisional
 * trip, a start confirms it, an end cancels it, and a detection trigger stops it with the SDK
 * trigger.
 */
package com.dortelor.sdk.modules.trip;

import android.location.Location;

import com.dortelor.core.model.thrift.DetectionTrigger;
import com.dortelor.core.model.thrift.MotionActivityEvent;
import com.dortelor.core.model.thrift.TimeSeriesType;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;

/**
 * The SDK's internal trip listener, responsible for forwarding the data to the trip manager
 * and, while a trip is ongoing, to the submitter.
 */
final class TripDispatcher implements StartStoppable, TripListener {

    private final Logger logger;
    private final TripManager recorder;
    private final DetectionSubmitter submitter;
    private final TripListenerBroadcaster broadcaster;

    TripDispatcher(Logger logger, TripManager recorder, DetectionSubmitter submitter,
                   TripListenerBroadcaster broadcaster) {
        this.logger = logger;
        this.recorder = recorder;
        this.submitter = submitter;
        this.broadcaster = broadcaster;
    }

    @Override
    public final void startDetection() {
        broadcaster.addListener(this);
    }

    @Override
    public final void stopDetection() {
        broadcaster.removeListener(this);
    }

    @Override
    public final void onTripEnded() {
        recorder.cancelTrip();
    }

    @Override
    public final void onTripStarted(long timestamp) {
        recorder.confirmTrip(timestamp);
    }

    @Override
    public final void onMotionActivity(MotionActivityEvent event) {
        logger.debug("Dispatching motion activity");
        recorder.onMotionActivity(event);
        // The ongoing check runs after the manager has handled the event, so whether the event is
        // submitted follows the manager's state as updated by that same event.
        if (recorder.isTripOngoing()) {
            submitter.submitMotionActivity(event);
        }
    }

    @Override
    public final void onTripStopped(long timestamp) {
        recorder.startProvisionalTrip(timestamp);
    }

    @Override
    public final void onSensorValues(TimeSeriesType seriesType, long[] timestamps, float[][] values, int size) {
        logger.verbose("Dispatching %d sensor values", size);
        // Sensor values go only to the manager and are never submitted directly.
        recorder.addSensorData(seriesType, timestamps, values, size);
    }

    @Override
    public final void onDetectionTriggered(long timestamp, byte reason) {
        // The trigger source is fixed to SDK, and the reason byte is passed through unchanged.
        recorder.stopTrip(timestamp, DetectionTrigger.SDK, reason);
    }

    @Override
    public final void onWaypoint(Location waypoint) {
        logger.debug("Dispatching waypoint");
        recorder.onLocation(waypoint);
        if (recorder.isTripOngoing()) {
            submitter.submitLocation(waypoint);
        }
    }
}
