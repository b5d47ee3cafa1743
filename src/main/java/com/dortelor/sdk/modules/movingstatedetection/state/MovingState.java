/*
 * Represents the confirmed moving phase of the detection state machine. It holds the time movement
 * began and, optionally, the location where the device had been stationary. On entry it begins a
 * transition on the shared StateContext. Unless restored, it then announces the trip start,
 * submits the moving time and emits the stationary waypoint, and it always starts the accuracy
 * monitor; pausing ends the transition. Any location update sends it to
 * UnconfirmedStationaryState, and a geofence dwell whose time and location both resolve sends it
 * to StationaryState.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.location.Location;

import com.dortelor.sdk.modules.movingstatedetection.GeofenceRegion;
import com.dortelor.sdk.modules.movingstatedetection.MovingType;
import com.dortelor.sdk.util.JsonParsable;
import com.dortelor.sdk.util.JsonSerializable;
import com.dortelor.sdk.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class MovingState extends State implements JsonParsable, JsonSerializable {
    /**
     * Timestamp passed to onTripStarted, submitMoving and the waypoint; it is the only field
     * written to and read from JSON.
     */
    private long movingTime;
    private Location stationaryLocation;
    /**
     * Set in onEnter; onPause, onLocation and onGeofenceDwell dereference it, so onEnter must run
     * before any of them.
     */
    private transient StateContext context;

    public MovingState() {

    }

    public MovingState(long movingTime, Location stationaryLocation) {
        this.movingTime = movingTime;
        this.stationaryLocation = stationaryLocation;
    }

    @Override
    public final void onEnter(StateContext ctx) {
        this.context = ctx;
        context.beginTransition();

        if(!isRestored()) {
            // only notify listeners and submit the timestamp, if this state was not restored.
            context.getTripListeners().onTripStarted(movingTime);
            context.getSubmissionManager().submitMoving(movingTime);

            // we add the stationary location to the trip.
            if (stationaryLocation != null) {
                // Copies the stationary fix and stamps the copy with movingTime and the provider
                // "stationary", so the waypoint is dated at the start of movement. When
                // stationaryLocation is null, no waypoint is emitted.
                Location waypoint = new Location(stationaryLocation);
                waypoint.setTime(movingTime);
                waypoint.setProvider("stationary");
                context.getTripListeners().onWaypoint(waypoint);
            }

        }
        // Runs on both fresh and restored entry, unlike the notifications above.
        context.getAccuracyMonitor().start();
    }

    @Override
    public final void onPause() {
        // Closes the transition opened in onEnter.
        context.endTransition();
    }

    @Override
    public final void onExit() {

    }

    @Override
    public final void onLocation(Location loc) {
        // Any fix, whatever its accuracy or position, starts stationary confirmation around that
        // fix.
        context.transitionTo(new UnconfirmedStationaryState(loc));
    }

    @Override
    public final void onGeofenceDwell(String geofenceId, Optional<Long> ts,
                                     Optional<Location> loc) {
        Optional<GeofenceRegion> geofence = context.getGeofenceManager().findGeofence(geofenceId);
        // No backdate applies here, so the dwell event's time is the only candidate.
        Optional<Long> stationaryTime = StateHelper.resolveTime(context, ts, Optional.<Long>absent());
        Optional<Location> stationaryLoc = StateHelper.resolveLocation(context, geofence, loc);
        if(!stationaryTime.isPresent()){
            context.log("cannot change state to stationary, stationary time not present");
        }
        if(!stationaryLoc.isPresent()){
            context.log("cannot change state to stationary, stationary location not present");
        }
        // Both values are needed, and if either is missing the state stays moving with only the
        // log lines above. For example, a dwell with no timestamp gives an absent time, so no
        // transition happens even when the location resolves.
        if(stationaryTime.isPresent() && stationaryLoc.isPresent()) {
            context.transitionTo(new StationaryState(stationaryLoc.get(), stationaryTime.get()));
        }
    }

    @Override
    public final void onGeofenceEnter(String geofenceId, Optional<Long> ts,
                                      Optional<Location> loc) {
        /* ignore */
    }

    @Override
    public final void onGeofenceExit(String geofenceId, Optional<Long> ts) {
        /* ignore */
    }

    @Override
    public final MovingType getType() {
        return MovingType.MOVING;
    }

    @Override
    public String toString() {
        return "MovingState{" +
        ", mMovingTime=" + movingTime +
        ", mStationaryLocation=" + stationaryLocation +
        '}';
    }

    @Override
    public final void fromJson(String str) throws JSONException {
        JSONObject json = new JSONObject(str);

        // getLong throws JSONException when the key is missing; stationaryLocation is not read and
        // keeps whatever the instance already holds.
        movingTime = json.getLong("moving_time");
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("moving_time", movingTime);
        return json.toString();
    }
}
