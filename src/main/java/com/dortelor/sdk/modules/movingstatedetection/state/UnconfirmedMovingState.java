/*
 * Checks whether leaving a stationary geofence was real movement. On entry it opens a transition,
 * registers a local broadcast receiver and schedules an exact three-minute alarm with the same
 * action, then reports the trip stopped at this state's time. The receiver moves the machine to
 * MovingState. Re-entering the original geofence restores StationaryState without a new
 * submission, and dwelling in a different geofence moves to a new StationaryState. onExit
 * unregisters the receiver, cancels the alarm and ends the transition.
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
 * Waits three minutes after leaving the stationary geofence. A timeout confirms moving,
 * re-entering the same geofence restores stationary, and dwelling in another geofence becomes
 * stationary there.
 */
public final class UnconfirmedMovingState extends State {
    /**
     * Id of the geofence whose exit created this state; compared with event ids to tell a return
     * from a dwell elsewhere.
     */
    private final String geofenceId;
    /**
     * Package-visible so the timeout receiver can pass it to MovingState; also used as the
     * backdate for geofence enter events.
     */
    final long time;
    final Location location;
    /**
     * Assigned first in onEnter, before the alarm is scheduled, because the timeout receiver
     * dereferences it.
     */
    transient StateContext context;

    private transient AlarmRequest timeoutAlarm;
    private transient BroadcastReceiver timeoutReceiver;

    public UnconfirmedMovingState(String geofenceId, long time, Location location) {
        this.geofenceId = geofenceId;
        this.time = time;
        this.location = location;
    }

    @Override
    public final void onEnter(StateContext ctx) {
        context = ctx;
        // 3 * 60 * 1000L = 180000 ms; the action string matches the IntentFilter registered below.
        timeoutAlarm = AlarmRequest.ofExactBroadcast(
            context.getContext(),
            "com.dortelor.UnconfirmedMovingState.TIMEOUT_ACTION",
            3 * 60 * 1000L,
            true
        );
        timeoutAlarm.label = "UnconfirmedMoving-timeout";
        timeoutReceiver = new UnconfirmedMovingTimeoutReceiver(this);

        context.beginTransition();
        LocalBroadcastManager.getInstance(context.getContext()).registerReceiver(timeoutReceiver,
                new IntentFilter("com.dortelor.UnconfirmedMovingState.TIMEOUT_ACTION"));
        context.getAlarmScheduler().schedule(timeoutAlarm);
        context.getTripListeners().onTripStopped(time);
    }

    @Override
    public final void onPause() {
        /* ignore */
    }

    @Override
    public final void onExit() {
        // Undoes the registrations and the transition from onEnter. If either registration were
        // left in place, a stale timeout could transition the machine later.
        LocalBroadcastManager.getInstance(context.getContext()).unregisterReceiver(timeoutReceiver);
        context.getAlarmScheduler().cancel(timeoutAlarm);
        context.endTransition();
    }

    @Override
    public final void onLocation(Location loc) {
        /* ignore */
    }

    @Override
    public final void onGeofenceDwell(String eventGeofenceId, Optional<Long> ts,
                                     Optional<Location> loc) {
        Optional<GeofenceRegion> eventGeofence = context.getGeofenceManager().findGeofence(eventGeofenceId);
        Optional<Long> time = StateHelper.resolveTime(context, ts, Optional.<Long>absent());
        Optional<Location> location = StateHelper.resolveLocation(context, eventGeofence, loc);
        if(!time.isPresent()){
            context.log("cannot change state, time not present");
        }
        if(!location.isPresent()){
            context.log("cannot change state, location not present");
        }
        // Both must resolve. A dwell in the original geofence falls through with no change,
        // leaving the decision to the timeout or a re-entry.
        if(time.isPresent() && location.isPresent()) {
            if (!this.geofenceId.equals(eventGeofenceId)) {
                // an event of the geofence this state was created for is ignored here.
                context.getTripListeners().onTripEnded();
                context.transitionTo(new StationaryState(location.get(), time.get()));
            }
        }
    }

    @Override
    public final void onGeofenceEnter(String eventGeofenceId, Optional<Long> ts,
                                      Optional<Location> loc) {
        Optional<GeofenceRegion> eventGeofence = context.getGeofenceManager().findGeofence(eventGeofenceId);
        // Passing this.time as the backdate makes the time always present and always this state's
        // time, never the enter event's ts: ts 9000 with this.time 4000 gives 4000.
        Optional<Long> time = StateHelper.resolveTime(context, ts, Optional.of(this.time));
        Optional<Location> location = StateHelper.resolveLocation(context, eventGeofence, loc);
        if(!time.isPresent()){
            context.log("cannot change state, time not present");
        }
        if(!location.isPresent()){
            context.log("cannot change state, location not present");
        }
        if(time.isPresent() && location.isPresent()) {
            if (this.geofenceId.equals(eventGeofenceId)) {
                // we're back in the geofence we came from, so the movement was not confirmed:
                // the stationary state is restored without being submitted again.
                context.getTripListeners().onTripEnded();
                StationaryState state = new StationaryState(location.get(), time.get());
                // Restored makes StationaryState.onEnter skip onDetectionTriggered and
                // submitStationary, while it still saves state and stops the accuracy monitor.
                state.setRestored(true);
                context.transitionTo(state);
            }
        }
    }

    @Override
    public final void onGeofenceExit(String geofenceId, Optional<Long> ts) {
        /* ignore */
    }

    @Override
    public final MovingType getType() {
        return MovingType.UNCONFIRMED_MOVING;
    }
}
