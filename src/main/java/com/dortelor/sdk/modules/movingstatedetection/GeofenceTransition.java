package com.dortelor.sdk.modules.movingstatedetection;

import android.location.Location;
import android.support.annotation.Nullable;

/**
 * Posted when a geofence transition is received from Google Play Services.
 */
public final class GeofenceTransition {

    /**
     * The transition ID
     */
    public final int transition;

    /**
     * The request ID of the geofence this transition is for.
     */
    public final String requestId;

    /**
     * The location the transition occurred at, if known.
     */
    @Nullable
    public final Location location;


    /**
     * Package-private, so only this package creates transitions. transition is the raw Geofence
     * code and may be none of enter, exit or dwell.
     */
    GeofenceTransition(int transition, String requestId, @Nullable Location location) {
        this.transition = transition;
        this.requestId = requestId;
        this.location = location;
    }


}
