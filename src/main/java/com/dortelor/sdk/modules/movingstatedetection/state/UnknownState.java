/*
 * Starting state when motion is unclear. On entry it begins a transition, registers a local
 * receiver and schedules an exact six-minute alarm. Unless restored, it also records startTime
 * from the clock and reports the trip stopped. A location update moves it to
 * UnconfirmedStationaryState, and a dwell whose time and location resolve moves it to
 * StationaryState; both end the trip first. A geofence exit or the timeout moves it to MovingState
 * dated at startTime.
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
 * Starting point when motion is unclear. It waits six minutes for a location or geofence dwell,
 * otherwise it assumes moving since it was entered.
 */
public final class UnknownState extends State {
    /**
     * Set from the clock in onEnter only on a fresh entry; a restored instance keeps its existing
     * value. Package-visible for the timeout receiver.
     */
    long startTime;

    private transient AlarmRequest timeoutAlarm;
    private transient BroadcastReceiver timeoutReceiver;
    /**
     * Assigned first in onEnter, before the alarm is scheduled, because the timeout receiver
     * dereferences it.
     */
    transient StateContext context;

    @Override
    public final void onEnter(StateContext ctx) {
        context = ctx;
        context.beginTransition();
        // 6 * 60 * 1000L = 360000 ms; the action string matches the IntentFilter registered below.
        timeoutAlarm = AlarmRequest.ofExactBroadcast(
            context.getContext(),
            "com.dortelor.UnknownState.TIMEOUT_ACTION",
            6 * 60 * 1000L,
            true
        );
        timeoutAlarm.label = "UnknownState-timeout";
        timeoutReceiver = new UnknownTimeoutReceiver(this);

        LocalBroadcastManager.getInstance(context.getContext()).registerReceiver(timeoutReceiver,
                new IntentFilter("com.dortelor.UnknownState.TIMEOUT_ACTION"));
        context.getAlarmScheduler().schedule(timeoutAlarm);
        if(!isRestored()) {
            // only notify listeners and update the start time, if this state was not restored.
            startTime = context.getClock().now();
            context.getTripListeners().onTripStopped(startTime);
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
        // Unlike MovingState.onLocation, this ends the trip before stationary confirmation starts.
        context.getTripListeners().onTripEnded();
        context.transitionTo(new UnconfirmedStationaryState(loc));
    }

    @Override
    public final void onGeofenceDwell(String eventGeofenceId, Optional<Long> ts,
                                     Optional<Location> loc) {
        Optional<GeofenceRegion> eventGeofence = context.getGeofenceManager().findGeofence(eventGeofenceId);
        Optional<Long> time = StateHelper.resolveTime(context, ts, Optional.<Long>absent());
        Optional<Location> location = StateHelper.resolveLocation(context, eventGeofence, loc);
        if(!time.isPresent()){
            context.log("cannot change state to stationary, stationary time not present");
        }
        if(!location.isPresent()){
            context.log("cannot change state to stationary, stationary location not present");
        }
        // If either value is missing, the state stays unknown and the timeout keeps running.
        if(time.isPresent() && location.isPresent()) {
            context.getTripListeners().onTripEnded();
            context.transitionTo(new StationaryState(location.get(), time.get()));
        }
    }

    @Override
    public final void onGeofenceEnter(String geofenceId, Optional<Long> ts,
                                      Optional<Location> loc) {
        /* ignore */
    }

    @Override
    public final void onGeofenceExit(String geofenceId, Optional<Long> ts) {
        // Ignores both the geofence id and the event time, so movement is dated from startTime.
        // For example, a state entered at 1000 and exited at 9000 yields MovingState(1000, null).
        context.transitionTo(new MovingState(startTime, null));
    }

    @Override
    public final MovingType getType() {
        return MovingType.UNKNOWN;
    }
}
