package com.dortelor.sdk.modules.movingstatedetection;

import android.location.Location;

import com.dortelor.sdk.modules.housekeeping.StartStoppable;
import com.dortelor.sdk.util.Optional;

/**
 * Manages a stored geofence and its registration with Google Play
 * Geofence manager is only able to store one geofence at a time.
 * When you add a new geofence, the old one is automatically removed
 * so be careful what you give it.
 */
public interface GeofenceManager extends StartStoppable {


    /**
     * Creates a new geofence around a location.
     *
     * @param location The location to use.
     *
     * @return The newly created Geofence instance.
     */
    Optional<GeofenceRegion> createGeofence(Location location);

    /**
     * Finds a geofence by its ID
     *
     * @param requestId The geofence identifier
     *
     * @return The Geofence instance.
     */
    Optional<GeofenceRegion> findGeofence(String requestId);

    /**
     * Deletes a given geofence if it has been stored previously
     * */
    void removeGeofence();


    /**
     * Reregisters the stored geofence if there is one stored
     */
    void reregister();

    /**
     * Runs the given Runnable when Google Play connected. If the client is not currently connected, the Runnable will be executed later as soon as it is connected.
     * @param runnable The Runnable to execute
     */
    void runWhenConnected(Runnable runnable);
}
