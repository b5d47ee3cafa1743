/*
 * Checks whether a location update marks a stop. On entry it registers a local receiver and
 * schedules an exact six-minute alarm. Unless restored, it also asks the GeofenceManager for a
 * geofence around the triggering location. Geofence enter events only record dwellTime. A dwell
 * whose time and location both resolve moves the machine to StationaryState, while a geofence exit
 * or the timeout goes to MovingState through transitionToMoving. When dwellTime is set, it
 * replaces the event time in all three paths.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.movingstatedetection.GeofenceRegion;
import com.dortelor.sdk.modules.movingstatedetection.MovingType;
import com.dortelor.sdk.util.Optional;

/**
 * Entered from a location update. It creates a geofence there and waits six minutes; a dwell event
 * confirms stationary, and an exit or a timeout falls back to moving.
 */
public final class UnconfirmedStationaryState extends State {
    private final Location location;
    /**
     * Null when the state was restored or createGeofence returned absent; onGeofenceDwell then
     * skips the re-creation step.
     */
    private GeofenceRegion geofence;
    private transient AlarmRequest timeoutAlarm;
    private transient BroadcastReceiver timeoutReceiver;

    transient StateContext context;
    /**
     * Timestamp of the latest geofence enter event from any geofence; null until one arrives or
     * when that event carried no time. Package-visible for the timeout receiver.
     */
    Long dwellTime;

    public UnconfirmedStationaryState(Location location) {
        this.location = location;
    }

    @Override
    public final void onEnter(StateContext ctx) {
        context = ctx;
        // 6 * 60 * 1000L = 360000 ms; the action string matches the IntentFilter registered below.
        timeoutAlarm = AlarmRequest.ofExactBroadcast(
            context.getContext(),
            "com.dortelor.UnconfirmedStationaryState.TIMEOUT_ACTION",
            6 * 60 * 1000L,
            true
        );
        timeoutAlarm.label = "UnconfirmedStationary-timeout";
        timeoutReceiver = new UnconfirmedStationaryTimeoutReceiver(this);

        LocalBroadcastManager.getInstance(context.getContext()).registerReceiver(timeoutReceiver,
                new IntentFilter("com.dortelor.UnconfirmedStationaryState.TIMEOUT_ACTION"));
        context.getAlarmScheduler().schedule(timeoutAlarm);

        if(!isRestored()) {
            // only create a geofence if this state was not restored.
            Optional<GeofenceRegion> geofenceOpt = context.getGeofenceManager().createGeofence(location);
            if(geofenceOpt.isPresent()) {
                this.geofence = geofenceOpt.get();
            }
        }
    }

    @Override
    public final void onPause() {
        /* ignore */
    }

    @Override
    public final void onExit() {
        LocalBroadcastManager.getInstance(context.getContext()).unregisterReceiver(timeoutReceiver);
        context.getAlarmScheduler().cancel(timeoutAlarm);
    }

    @Override
    public final void onLocation(Location loc) {
        /* ignore */
    }

    @Override
    public final void onGeofenceDwell(String eventGeofenceId, Optional<Long> ts,
                                     Optional<Location> loc) {
        Optional<GeofenceRegion> eventGeofence = context.getGeofenceManager().findGeofence(eventGeofenceId);

        // When dwellTime is set, it overrides the dwell event's time.
        Optional<Long> time = StateHelper.resolveTime(context, ts, Optional.fromNullable(dwellTime));
        Optional<Location> location = StateHelper.resolveLocation(context, eventGeofence, loc);
        if(!time.isPresent()){
            context.log("cannot change state to stationary, stationary time not present");
        }
        if(!location.isPresent()){
            context.log("cannot change state to stationary, stationary location not present");
        }
        // Re-creation applies only to the geofence this state created and needs a resolved
        // location but not a time; the transition below still needs both.
        if(geofence != null && eventGeofenceId.equals(geofence.getId()) && location.isPresent()) {
            context.log("stationary in our own geofence, create a new geofence using the stationary location");
            // we're inside our own geofence: recreate it around the stationary location.
            context.getGeofenceManager().createGeofence(location.get());
        }
        if(time.isPresent() && location.isPresent()) {
            context.transitionTo(new StationaryState(location.get(), time.get()));
        }
    }

    @Override
    public final void onGeofenceEnter(String geofenceId, Optional<Long> ts,
                                      Optional<Location> loc) {
        // Any geofence id counts, and a later enter overwrites an earlier one; an enter with no
        // timestamp resets dwellTime to null.
        this.dwellTime = ts.orNull();
    }

    @Override
    public final void onGeofenceExit(String geofenceId, Optional<Long> ts) {
        // Example: an exit at ts 7000 after an enter at 5000 gives 5000. With no enter and no ts,
        // time is absent and the clock's now is used, so an exit always leads to MovingState.
        Optional<Long> time = StateHelper.resolveTime(context, ts, Optional.fromNullable(dwellTime));
        long now = context.getClock().now();
        if (!time.isPresent()) {
            context.log("defaulting to current system time: " + now);
        }
        transitionToMoving(time.or(now));
    }

    @Override
    public final MovingType getType() {
        return MovingType.UNCONFIRMED_STATIONARY;
    }

    /**
     * Package-visible for the timeout receiver. The new MovingState has no stationary location, so
     * it emits no waypoint. It is marked restored only when the recorded previous state is exactly
     * MovingState, in which case MovingState.onEnter skips onTripStarted and submitMoving.
     */
    void transitionToMoving(long time) {
        MovingState movingState = new MovingState(time, null);
        if(getPreviousState() == MovingState.class){
            // we're falling back to the previous moving state
            context.log("previous state was moving, so restore it");
            movingState.setRestored(true);
        } else {
            context.log("previous state was not moving, so do not restore any moving state");
        }
        context.transitionTo(movingState);
    }
}
