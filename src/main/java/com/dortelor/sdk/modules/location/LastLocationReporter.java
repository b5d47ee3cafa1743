package com.dortelor.sdk.modules.location;

import com.dortelor.sdk.modules.housekeeping.EventBusWrapper;

/**
 * Posted 10 s after each request round. It reports the latest location of any accuracy, and only
 * if no fix under 75 m arrived.
 */
final class LastLocationReporter implements Runnable {
    final IntervalLocationManager manager;

    LastLocationReporter(IntervalLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // But, what if we never get a decent location estimate?
        // Use the last received location, if there was any
        if (!manager.hasFix && manager.lastLocation != null) {
            // The same location object is posted and passed as a waypoint, as a fix would be.
            EventBusWrapper.getInstance().post(new LocationUpdate(manager.lastLocation));
            manager.tripListeners.onWaypoint(manager.lastLocation);
        }
    }
}
