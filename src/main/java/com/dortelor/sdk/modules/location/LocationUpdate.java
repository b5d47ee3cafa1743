package com.dortelor.sdk.modules.location;

import android.location.Location;

/**
 * Event that is sent when a new location update is received.
 */
public final class LocationUpdate {

    /**
     * As received from the fused provider. From the 10 s fallback it may be coarser than 75 m.
     */
    public final Location location;

    public LocationUpdate(Location location) {
        this.location = location;
    }
}
