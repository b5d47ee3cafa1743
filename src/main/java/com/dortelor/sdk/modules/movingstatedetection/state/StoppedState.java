/*
 * Inert state whose MovingType is STOPPED. Every lifecycle hook and event handler is empty, so it
 * never transitions, keeps no StateContext and holds no fields. Locations and geofence events
 * therefore have no effect while the machine is in it; only code outside this class can move the
 * machine on.
 */
package com.dortelor.sdk.modules.movingstatedetection.state;

import android.location.Location;

import com.dortelor.sdk.modules.movingstatedetection.MovingType;
import com.dortelor.sdk.util.Optional;

public final class StoppedState extends State {
    @Override
    public final MovingType getType() {
        return MovingType.STOPPED;
    }

    @Override
    public final void onLocation(Location loc) {
        /* ignore */
    }

    @Override
    public final void onGeofenceDwell(String geofenceId, Optional<Long> ts,
                                     Optional<Location> loc) {
        /* ignore */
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

    /**
     * Does not keep the context, unlike the other states.
     */
    @Override
    public final void onEnter(StateContext context) {
        /* ignore */
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onExit() {
        /* ignore */
    }
}
