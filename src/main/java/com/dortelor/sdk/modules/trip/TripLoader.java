package com.dortelor.sdk.modules.trip;

import com.dortelor.core.model.thrift.Trip;

/**
 * Loads a persisted trip from disk.
 */

final class TripLoader implements Runnable {
    private final TripManager tripManager;

    TripLoader(TripManager tripManager) {
        this.tripManager = tripManager;
    }

    @Override
    public void run() {
        // The manager's lock is held for the whole load, so trip callbacks wait until the cached
        // trip is in place.
        synchronized (tripManager) {
            // Try to deserialize the last persisted trip from disk, so we can continue
            // recording it.
            if (!tripManager.cacheFile.exists()) {
                tripManager.log("Path to cached trip doesn't exist");
                tripManager.trip = null;
            } else {
                Trip trip = new Trip();
                // If deserialization fails, the trip field is not assigned, yet the timeout is
                // still restored and sensors are still started.
                if (tripManager.serializer.deserialize(trip, tripManager.cacheFile)) {
                    tripManager.trip = trip;
                    tripManager.log("Trip loaded from disk");
                } else {
                    tripManager.log("Couldn't deserialize Trip");
                }
                // Reads back the value TripSaver stores. It is -1 when absent.
                tripManager.timeoutMs = tripManager.metadataStore.getLong("timeoutMs", -1);
                // A restored trip is never provisional
                tripManager.provisional = false;
                tripManager.startSensors();
            }
        }
    }
}
