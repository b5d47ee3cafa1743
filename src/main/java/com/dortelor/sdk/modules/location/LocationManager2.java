package com.dortelor.sdk.modules.location;

import android.location.Location;

import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.util.Optional;

/**
 * The contract shared by both location managers. LocationModule picks one implementation for each
 * flavor.
 */
public interface LocationManager2 extends StartStoppable {

    /**
     * Requests location immediately.
     */
    void requestLocation();

    /**
     * Cancel outstanding location requests.
     */
    void cancelLocationRequests();

    /**
     * Gets the last known location.
     */
    Optional<Location> getLastLocation();
}
