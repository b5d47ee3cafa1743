package com.dortelor.sdk.modules.movingstatedetection.state;

import android.location.Location;

import com.dortelor.sdk.modules.movingstatedetection.MovingType;
import com.dortelor.sdk.util.Optional;

/**
 * Holds where and when the device stopped. It stays here until a geofence exit reports leaving.
 */
public final class StationaryState extends State {
    private final Location location;
    private final long time;
    private transient StateContext context;

    public StationaryState(Location location, long time) {
        this.location = location;
        this.time = time;
    }

    @Override
    public final void onEnter(StateContext ctx) {
        context = ctx;
        // The state is saved on every entry, restored or not.
        context.saveState();

        if(!isRestored()) {
            // Skipped when restored, so returning to the same geofence does not notify or submit
            // stationary a second time.
            context.getTripListeners().onDetectionTriggered(time, (byte) 1);
            context.getSubmissionManager().submitStationary(time, location);
        }
        // Location monitoring stops while stationary; MovingState starts it again.
        context.getAccuracyMonitor().stop();
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onExit() {

    }

    @Override
    public final void onLocation(Location loc) {
        // Ignore, we're already stationary.
    }

    @Override
    public final void onGeofenceDwell(String geofenceId, Optional<Long> ts,
                                     Optional<Location> loc) {
        // Ignore, we're already stationary.
    }

    @Override
    public final void onGeofenceEnter(String geofenceId, Optional<Long> ts,
                                      Optional<Location> loc) {
        /* ignore */
    }

    @Override
    public final void onGeofenceExit(String geofenceId, Optional<Long> ts) {
        Optional<Long> time = StateHelper.resolveTime(context, ts, Optional.<Long>absent());
        long now = context.getClock().now();
        if (!time.isPresent()) {
            context.log("defaulting to current system time: " + now);
        }
        // Falls back to the current clock time so an exit always leads out of stationary,
        // carrying the stationary location along.
        context.transitionTo(new UnconfirmedMovingState(geofenceId, time.or(now), location));
    }

    @Override
    public final MovingType getType() {
        return MovingType.STATIONARY;
    }
}
